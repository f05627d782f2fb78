/*
 * Drives the puzzle screen under Robolectric. It covers solving a level by cell taps and key
 * presses, the word-tracing rule, every asset being solved by its own first line, hints, undo, and
 * the keyboard, skin and random letters following Settings. Boards are seeded and read back
 * through SavedLevels, keyed diff+lv.
 */
package com.example.rick.elgob;

import static com.example.rick.elgob.MenuTest.text;
import static com.example.rick.elgob.Screens.follow;
import static com.example.rick.elgob.Screens.open;
import static com.example.rick.elgob.Screens.prefs;
import static com.example.rick.elgob.Screens.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ProgramTest {

    /**
     * A full board for level B1. It gives the letters to type here and serves elsewhere as a
     * solved saved board.
     */
    static final String B1 = "UNACDTEEONSLGSUI";
    /**
     * Fifteen spaces, so one letter plus BLANKS makes a 16-cell board.
     */
    static final String BLANKS = "               ";

    /**
     * Passing null for saved keeps whatever SavedLevels already holds for the level.
     */
    static Program level(String diff, String lv, String saved) {
        if (saved != null) {
            put("SavedLevels", diff + lv, saved);
        }
        Intent intent = new Intent("com.example.rick.elgob.Program").putExtra("Diff", diff).putExtra("LV", lv);
        return open(Program.class, intent);
    }

    static Button key(Program program, int row, int index) {
        LinearLayout keys = (LinearLayout) program.findViewById(R.id.keyboard);
        return (Button) ((LinearLayout) keys.getChildAt(row)).getChildAt(index);
    }

    /**
     * Clicks the key for a letter on the ABCD keyboard.
     */
    static void type(Program program, char letter) {
        String keys = "ABCDEFGHI JKLMNOPQR STUVWXYZ";
        // The row is the number of spaces before the letter. For 'M', the prefix "ABCDEFGHI JKL"
        // splits into two parts, giving row 1, and 'M' sits at index 3 of "JKLMNOPQR".
        int row = keys.substring(0, keys.indexOf(letter)).split(" ", -1).length - 1;
        key(program, row, keys.split(" ")[row].indexOf(letter)).performClick();
    }

    /**
     * Program sets a plain colour background, which is read back from its ColorDrawable.
     */
    static int background(Program program) {
        return ((ColorDrawable) program.findViewById(R.id.programlayout).getBackground()).getColor();
    }

    @Test
    public void levelOpenedFromLevelsIsSolvedByKeysAndThenShownFinished() throws Exception {
        Levels levels = LevelsTest.beginner();
        levels.findViewById(1).performClick();
        Program program = (Program) follow(levels);
        int placed = 0;
        // Cells are filled in order until the solve queues the Levels screen; placed then equals
        // the number of keys pressed.
        while (shadowOf(program).peekNextStartedActivity() == null) {
            program.cells[placed].performClick();
            type(program, B1.charAt(placed++));
        }
        assertEquals("Level Complete", ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs("FinishedLevels").getString("B1", null));
        assertEquals(Integer.toString(placed), prefs("CustomSettings").getString("LC", null));
        // Ten by default, plus one for the first solve.
        assertEquals("11", prefs("CustomSettings").getString("Hints", null));
        assertEquals("1", prefs("CustomSettings").getString("TLC", null));

        // Finished levels are hidden by default, and the next three stay open.
        LinearLayout list = (LinearLayout) follow(program).findViewById(R.id.levellist);
        assertEquals(3, list.getChildCount());
        assertEquals(2, list.getChildAt(0).getId());
        assertEquals("BEGINNER (10%)", text(open(Menu.class, new Intent()), R.id.beginner));
    }

    @Test
    public void wordsCountOnlyWhenTracedThroughTouchingCellsEachUsedOnce() {
        // Level B10's words are BEE, CAR and SIX.
        Program program = level("B", "10", "BE  CAR SIX     ");
        // Cell 4 starts the second row.
        assertEquals("C", program.cells[4].getText().toString());
        // Only cell 1 holds an E, so BEE cannot be traced.
        assertFalse("one E used twice", program.Solved());
        program.board = "BE ECAR SIX     ".toCharArray();
        // The E cells 1 and 3 lie two columns apart.
        assertFalse("E cells that do not touch", program.Solved());
        program.board = "BEE CAR SIX     ".toCharArray();
        // The E cells 1 and 2 touch, although this board differs from the level's own.
        assertTrue("a board other than the file's", program.Solved());
    }

    @Test
    public void everyLevelAssetIsSolvedByItsOwnBoard() throws Exception {
        for (String name : RuntimeEnvironment.getApplication().getAssets().list("")) {
            if (name.startsWith("puzzle")) {
                // A name such as "puzzleB10.txt" gives diff "B" and level "10".
                Program program = level(name.substring(6, 7), name.substring(7, name.length() - 4), null);
                program.board = program.solution.toCharArray();
                assertTrue(name, program.Solved());
            }
        }
    }

    @Test
    public void hintFillsTheFirstWrongCellOnlyWhileHintsAreLeft() {
        // The flag "No" makes the first press show the tip and set the flag to "Yes".
        put("CustomSettings", "HintTut", "No");
        Program program = level("B", "1", "U" + BLANKS);
        // Cell 0 already matches the solution, so the hint fills cell 1.
        program.findViewById(R.id.hint).performClick();
        assertEquals("UN" + BLANKS.substring(1), prefs("SavedLevels").getString("B1", null));
        assertEquals("9", prefs("CustomSettings").getString("Hints", null));
        assertEquals("1", prefs("CustomSettings").getString("HU", null));
        assertEquals("Yes", prefs("CustomSettings").getString("HintTut", null));
        assertEquals("Hint (9)", text(program, R.id.hint));

        // With no hints left, the press changes neither the board nor HU.
        put("CustomSettings", "Hints", "0");
        program.findViewById(R.id.hint).performClick();
        assertEquals("No hints left", ShadowToast.getTextOfLatestToast());
        assertEquals(' ', program.board[2]);
        assertEquals("1", prefs("CustomSettings").getString("HU", null));
    }

    @Test
    public void undoTakesBackLettersAndHintsDownToTheOpenedBoard() {
        Program program = level("B", "1", "X" + BLANKS);
        program.cells[1].performClick();
        type(program, 'A');
        type(program, 'B');
        // Selecting cell 1, typing A and then B over it, and then the hint replacing the wrong X
        // in cell 0 make three changes.
        program.findViewById(R.id.hint).performClick();
        assertEquals("UB" + BLANKS.substring(1), prefs("SavedLevels").getString("B1", null));
        // The fourth undo finds the list empty and does nothing.
        for (int i = 0; i < 4; i++) {
            program.findViewById(R.id.undo).performClick();
        }
        assertEquals("X" + BLANKS, prefs("SavedLevels").getString("B1", null));
        assertEquals("X", program.cells[0].getText().toString());
        assertEquals("Yes", prefs("CustomSettings").getString("UndoTut", null));
    }

    @Test
    public void keyboardSkinAndRandomLettersFollowSettings() {
        Program program = level("B", "2", null);
        assertEquals("A", key(program, 0, 0).getText().toString());
        // The default seasonal skin with no month code gives the current month's colour.
        int current = background(program);

        Settings settings = SettingsTest.settings();
        settings.findViewById(R.id.qwertyrb).performClick();
        settings.findViewById(R.id.pinkrb).performClick();
        settings.findViewById(R.id.randletterscb).performClick();
        program = level("B", "2", null);
        assertEquals("Q", key(program, 0, 0).getText().toString());
        // M is the last key of the third QWERTY row.
        assertEquals("M", key(program, 2, 6).getText().toString());
        // The random letters filled every blank and were saved.
        assertFalse(prefs("SavedLevels").getString("B2", null).contains(" "));
        int pink = background(program);
        settings.findViewById(R.id.bluerb).performClick();
        assertNotEquals(pink, background(level("B", "2", null)));

        // Seasonal takes a month code's colour, and the current month's without one.
        String[] months = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};
        settings.findViewById(R.id.seasonalrb).performClick();
        assertEquals(current, background(level("B", "2", null)));
        // A month six away gives another colour, and the current month's code then brings the same
        // colour back.
        SettingsTest.code(settings, months[(Calendar.getInstance().get(Calendar.MONTH) + 6) % 12]);
        assertNotEquals(current, background(level("B", "2", null)));
        SettingsTest.code(settings, months[Calendar.getInstance().get(Calendar.MONTH)]);
        assertEquals(current, background(level("B", "2", null)));
    }
}
