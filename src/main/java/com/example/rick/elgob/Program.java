/*
 * Runs one level of a 4 by 4 letter puzzle. The level's asset gives a solution board and a word
 * list, and the player's board is kept in the SavedLevels preferences under the key diff+lv, for
 * example "B1". A tap on a cell button sets selected, and a keyboard key or the Hint button then
 * writes one letter through SetCell, which pushes the old board onto undolist before the change.
 * Changed saves, redraws and runs Solved, which traces every word through touching cells; on a
 * solve it records the level in FinishedLevels and opens the Levels screen. Counters and flags
 * live as strings in CustomSettings and are changed through Count and Tip.
 */
package com.example.rick.elgob;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

public class Program extends AppCompatActivity {

    /**
     * The three preference files opened in onCreate hold settings and counters, boards in play,
     * and the "1" flags of finished levels. The last two are keyed by diff+lv.
     */
    SharedPreferences CustomSettings;
    SharedPreferences SavedLevels;
    SharedPreferences FinishedLevels;

    /**
     * The difficulty letter and level number from the intent; together they name the asset and the
     * preference keys.
     */
    String diff;
    String lv;
    /**
     * The first line of the asset, which the Hint button compares cell by cell; it stays null when
     * the asset could not be opened.
     */
    String solution;
    /**
     * Only these words decide whether the level is solved.
     */
    ArrayList<String> words = new ArrayList<>();
    // The board holds 16 letters row by row; a space is a blank cell.
    char[] board;
    // -1 until a cell is tapped.
    int selected = -1;
    // Earlier boards of this visit, the newest last.
    ArrayList<String> undolist = new ArrayList<>();
    /**
     * Indexed row*4+col, the same order as board.
     */
    Button[] cells = new Button[16];
    Button hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);

        CustomSettings = getSharedPreferences("CustomSettings", MODE_PRIVATE);
        SavedLevels = getSharedPreferences("SavedLevels", MODE_PRIVATE);
        FinishedLevels = getSharedPreferences("FinishedLevels", MODE_PRIVATE);

        // LoadLevel must run first, and hint before CreateBoard, which shows the hints left.
        LoadLevel();
        skin();
        hint();
        undo();
        CreateBoard();
        CreateKeyboard();
    }

    public void LoadLevel() {
        Bundle extras = getIntent().getExtras();
        diff = extras.getString("Diff");
        lv = extras.getString("LV");

        // Line 1 of the asset is the solution board, every further line a word to place.
        try {
            // For example, diff "B" and lv "10" open "puzzleB10.txt".
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("puzzle" + diff + lv + ".txt")));
            solution = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, so a trailing empty line adds no empty word.
                if (!line.isEmpty()) {
                    words.add(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            // On failure, loading goes on with whatever lines were read before the error.
            e.printStackTrace();
        }

        // A level never played, or reset by Settings, is 16 blank cells.
        board = SavedLevels.getString(diff + lv, "                ").toCharArray();
        // Only blank cells get letters, and the board is saved at once. The letters therefore
        // survive a reload, and later loads of this level find no blanks to refill.
        if (CustomSettings.getString("UseRandLetters", "0").equals("1")) {
            Random random = new Random();
            for (int i = 0; i < 16; i++) {
                if (board[i] == ' ') {
                    board[i] = (char) ('A' + random.nextInt(26));
                }
            }
            save();
        }

        TextView wordlist = (TextView) findViewById(R.id.words);
        // The words are separated by two spaces.
        wordlist.setText(TextUtils.join("  ", words));
    }

    public void skin() {
        int colour;
        switch (CustomSettings.getString("Skin", "seasonal")) {
            case "plain":
                colour = Color.rgb(255, 255, 255);
                break;
            case "blue":
                colour = Color.rgb(160, 200, 255);
                break;
            case "pink":
                colour = Color.rgb(255, 190, 220);
                break;
            default:
                // Seasonal: the month from a month code, or the current month when there is none.
                String[] months = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};
                int[] monthcolours = {Color.rgb(210, 235, 255), Color.rgb(255, 205, 215), Color.rgb(205, 240, 200),
                        Color.rgb(225, 255, 190), Color.rgb(255, 240, 180), Color.rgb(255, 255, 160),
                        Color.rgb(255, 220, 140), Color.rgb(255, 200, 120), Color.rgb(240, 215, 160),
                        Color.rgb(255, 180, 100), Color.rgb(215, 185, 150), Color.rgb(200, 240, 235)};
                // indexOf maps an exact lower-case code such as "mar" to 2, and a missing or
                // unknown code to -1.
                int month = Arrays.asList(months).indexOf(CustomSettings.getString("MonthSkin", ""));
                if (month == -1) {
                    // Calendar.MONTH counts from 0 for January, which matches the array order.
                    month = Calendar.getInstance().get(Calendar.MONTH);
                }
                colour = monthcolours[month];
                break;
        }
        findViewById(R.id.programlayout).setBackgroundColor(colour);
    }

    public void CreateBoard() {
        LinearLayout boardlayout = (LinearLayout) findViewById(R.id.board);
        // Four rows of four cells; row 2, col 3 gives cell 11.
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(this);
            for (int col = 0; col < 4; col++) {
                // Final copy so each listener keeps its own cell.
                final int cell = row * 4 + col;
                cells[cell] = new Button(this);
                cells[cell].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected = cell;
                        ShowBoard();
                    }
                });
                // A width of 0 with weight 1 shares the row equally among the four cells.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(4, 4, 4, 4);
                line.addView(cells[cell], params);
            }
            boardlayout.addView(line);
        }
        // This is the first draw, so hint must already be set, because ShowBoard writes its label.
        ShowBoard();
    }

    public void CreateKeyboard() {
        // Each space starts a new row of keys.
        String keys = "ABCDEFGHI JKLMNOPQR STUVWXYZ";
        // Any stored value other than "QWERTY" keeps the alphabetical layout.
        if (CustomSettings.getString("Keyboard", "ABCD").equals("QWERTY")) {
            keys = "QWERTYUIOP ASDFGHJKL ZXCVBNM";
        }
        LinearLayout keyboard = (LinearLayout) findViewById(R.id.keyboard);
        for (String row : keys.split(" ")) {
            LinearLayout line = new LinearLayout(this);
            for (final char letter : row.toCharArray()) {
                Button key = new Button(this);
                key.setText(String.valueOf(letter));
                // Both minimums are cleared so that a row of ten keys can shrink to its weighted
                // share.
                key.setMinWidth(0);
                key.setMinimumWidth(0);
                key.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens until a cell is selected.
                        if (selected != -1) {
                            // selected is not cleared after typing, so each further key overwrites
                            // the same cell. LC counts every such keypress.
                            Count("LC", "0", 1);
                            SetCell(selected, letter);
                        }
                    }
                });
                line.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            keyboard.addView(line);
        }
    }

    public void hint() {
        hint = (Button) findViewById(R.id.hint);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tip runs on each press, even when no hint is left, but shows its message only
                // while the flag is not "Yes".
                Tip("HintTut", "Hint puts the right letter into one cell, for one hint.");
                // The count is read fresh from the preferences on each press.
                if (Integer.parseInt(CustomSettings.getString("Hints", "10")) > 0) {
                    // The first cell in board order that differs from the solution board.
                    for (int i = 0; i < 16; i++) {
                        // When the board already equals the solution, the loop ends with no change
                        // and no hint spent.
                        if (board[i] != solution.charAt(i)) {
                            // The counts change before SetCell so that the redraw inside it shows
                            // the new number.
                            Count("Hints", "10", -1);
                            Count("HU", "0", 1);
                            SetCell(i, solution.charAt(i));
                            break;
                        }
                    }
                } else {
                    Toast.makeText(Program.this, "No hints left", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void undo() {
        Button undo = (Button) findViewById(R.id.undo);
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tip("UndoTut", "Undo takes back your last change.");
                // Only the changes of this visit can be taken back.
                if (!undolist.isEmpty()) {
                    // Restoring does not push onto undolist, so there is no redo, and selected is
                    // left as it was. Changed saves the restored board and checks again for a
                    // solve.
                    board = undolist.remove(undolist.size() - 1).toCharArray();
                    Changed();
                }
            }
        });
    }

    // Shows a button's explanation on its first press after Settings set its flag to "No".
    public void Tip(String flag, String text) {
        // A missing flag reads as "No".
        if (!CustomSettings.getString(flag, "No").equals("Yes")) {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            SharedPreferences.Editor editor = CustomSettings.edit();
            editor.putString(flag, "Yes");
            // commit writes synchronously, so the flag is stored before the tap returns.
            editor.commit();
        }
    }

    // Counters are stored as strings, so each change parses, adds and commits at once.
    public void Count(String key, String start, int change) {
        SharedPreferences.Editor editor = CustomSettings.edit();
        // For example, with Hints missing, start "10" and change -1 store "9". A stored value that
        // is not a whole number makes parseInt throw.
        editor.putString(key, Integer.toString(Integer.parseInt(CustomSettings.getString(key, start)) + change));
        editor.commit();
    }

    public void SetCell(int cell, char letter) {
        // The snapshot is taken before the write, one per change, so undo restores the board
        // exactly as it was.
        undolist.add(new String(board));
        board[cell] = letter;
        Changed();
    }

    public void Changed() {
        // Saving first keeps the board stored even when a solve opens another screen.
        save();
        ShowBoard();
        if (Solved()) {
            // Only the first solve of a level counts and earns a hint.
            if (!FinishedLevels.getString(diff + lv, "0").equals("1")) {
                SharedPreferences.Editor editor = FinishedLevels.edit();
                editor.putString(diff + lv, "1");
                editor.commit();
                // Hints goes up by one, and TLC counts levels finished for the first time.
                Count("Hints", "10", 1);
                Count("TLC", "0", 1);
            }
            Toast.makeText(this, "Level Complete", Toast.LENGTH_SHORT).show();
            // The Levels screen is opened by action string and carries the difficulty so that it
            // lists the same set.
            Intent Diff = new Intent("com.example.rick.elgob.Levels");
            Diff.putExtra("Diff", diff);
            startActivity(Diff);
        }
    }

    public void save() {
        SharedPreferences.Editor editor = SavedLevels.edit();
        // This is always the 16-character string that LoadLevel reads back.
        editor.putString(diff + lv, new String(board));
        editor.commit();
    }

    public void ShowBoard() {
        for (int i = 0; i < 16; i++) {
            // A blank cell shows a space.
            cells[i].setText(String.valueOf(board[i]));
            // The selected cell is yellow, the others grey.
            if (i == selected) {
                cells[i].setBackgroundColor(Color.rgb(255, 220, 0));
            } else {
                cells[i].setBackgroundColor(Color.rgb(220, 220, 220));
            }
        }
        // The label shows the stored count, so it is current after any Count.
        hint.setText("Hint (" + CustomSettings.getString("Hints", "10") + ")");
    }

    // Any board counts on which every word can be traced, not only the solution board.
    public boolean Solved() {
        for (String word : words) {
            boolean found = false;
            for (int i = 0; i < 16 && !found; i++) {
                // Each start cell gets a fresh used array, because Trace leaves its marks set on a
                // successful path.
                found = Trace(word, 0, i, new boolean[16]);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    // True when the word from pos on can be traced from this cell through touching cells that
    // are not used yet.
    public boolean Trace(String word, int pos, int cell, boolean[] used) {
        // The used check comes first, so a cell already on the path cannot be used twice.
        if (used[cell] || board[cell] != word.charAt(pos)) {
            return false;
        }
        if (pos == word.length() - 1) {
            return true;
        }
        // The cell is marked before its neighbours are tried, so the path cannot come back through
        // it.
        used[cell] = true;
        for (int next = 0; next < 16; next++) {
            // Row and column must each differ by at most one, giving up to eight neighbours; cell
            // 5, for example, touches 0, 1, 2, 4, 6, 8, 9 and 10. The cell itself also passes this
            // test, but that call fails at once because the cell is marked.
            if (Math.abs(next / 4 - cell / 4) <= 1 && Math.abs(next % 4 - cell % 4) <= 1
                    && Trace(word, pos + 1, next, used)) {
                return true;
            }
        }
        // The mark is cleared on failure so that another path, from an earlier cell, may use this
        // cell.
        used[cell] = false;
        return false;
    }
}
