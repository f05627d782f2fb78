/*
 * Checks that the menu labels each difficulty, and the game as a whole, with the share of levels
 * finished, and that its buttons open the level list and the settings screen.
 */
package com.example.rick.elgob;

import static com.example.rick.elgob.Screens.follow;
import static com.example.rick.elgob.Screens.open;
import static com.example.rick.elgob.Screens.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void showsFinishedSharesAndOpensLevelsAndSettings() throws Exception {
        // E6 has no asset, so it is not counted.
        put("FinishedLevels", "B1", "1", "B2", "1", "B3", "1", "E1", "1", "E6", "1", "M1", "0");
        Menu menu = open(Menu.class, new Intent("com.example.rick.elgob.Menu"));
        // Three of the beginner flags are "1".
        assertEquals("BEGINNER (30%)", text(menu, R.id.beginner));
        assertEquals("EASY (20%)", text(menu, R.id.easy));
        assertEquals("MEDIUM (0%)", text(menu, R.id.medium));
        assertEquals("Levels (13%)", text(menu, R.id.levelstext));

        menu.findViewById(R.id.hard).performClick();
        Activity levels = follow(menu);
        // The hard list's title names its difficulty and doubles as the back button.
        assertEquals("Hard Levels (Back)", text(levels, R.id.leveltitle));

        menu.findViewById(R.id.settingsbutton).performClick();
        assertTrue(follow(menu) instanceof Settings);
    }

    /**
     * Reads a TextView's text; ProgramTest uses this helper as well.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
