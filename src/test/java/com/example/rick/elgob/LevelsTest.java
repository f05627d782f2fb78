/*
 * Robolectric tests of the beginner level list: which levels are listed, enabled and coloured as
 * finished, given the FinishedLevels flags and the two hide settings, and which screen each click
 * opens.
 */
package com.example.rick.elgob;

import static com.example.rick.elgob.Screens.follow;
import static com.example.rick.elgob.Screens.open;
import static com.example.rick.elgob.Screens.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    /**
     * Opens the list by action string with the "Diff" extra, as the app does.
     */
    static Levels beginner() {
        return open(Levels.class, new Intent("com.example.rick.elgob.Levels").putExtra("Diff", "B"));
    }

    @Test
    public void fiveFinishedLevelsOpenOneMoreAndOpenLevelsStartProgram() throws Exception {
        // Beginner levels 1 to 5 are finished, and both hide settings are off, so every level is
        // listed.
        put("FinishedLevels", "B1", "1", "B2", "1", "B3", "1", "B4", "1", "B5", "1");
        put("CustomSettings", "Hidefin", "0", "Hideunav", "0");
        Levels levels = beginner();
        assertEquals(10, ((LinearLayout) levels.findViewById(R.id.levellist)).getChildCount());
        for (int i = 1; i <= 10; i++) {
            // Each level button's id is its level number.
            Button level = (Button) levels.findViewById(i);
            // The test expects levels 1 to 9 to be enabled and level 10 to be locked.
            assertEquals("Level " + i, i <= 9, level.isEnabled());
            if (i <= 9) {
                // Finished levels have red text, and open unfinished ones black.
                assertEquals("Level " + i, i <= 5 ? Color.RED : Color.BLACK, level.getCurrentTextColor());
            }
        }

        levels.findViewById(10).performClick();
        // A click on the locked level starts nothing.
        assertNull(shadowOf(levels).getNextStartedActivity());
        levels.findViewById(7).performClick();
        Program program = (Program) follow(levels);
        assertEquals("B", program.diff);
        assertEquals("7", program.lv);

        // The title works as a back button to Menu.
        levels.findViewById(R.id.leveltitle).performClick();
        assertTrue(follow(levels) instanceof Menu);
    }

    @Test
    public void hidingLeavesOnlyOpenLevelsAndFinishedLevelsAfterALockStayOpen() {
        put("FinishedLevels", "B2", "1", "B8", "1");
        // Both hide settings are on when missing: 1, 3 and 4 are open, 5 on is locked.
        LinearLayout list = (LinearLayout) beginner().findViewById(R.id.levellist);
        assertEquals(3, list.getChildCount());
        // The third row is level 4, so the finished level 2 is the one hidden.
        assertEquals(4, list.getChildAt(2).getId());

        // With finished levels shown again, the list holds levels 1 to 4 plus level 8, which stays
        // enabled although it lies past the lock.
        put("CustomSettings", "Hidefin", "0");
        Levels levels = beginner();
        assertEquals(5, ((LinearLayout) levels.findViewById(R.id.levellist)).getChildCount());
        assertTrue(levels.findViewById(8).isEnabled());
    }
}
