/*
 * Tests the settings screen: codes typed into its box, the reset options confirmed by a dialog,
 * and the tutorial buttons. Each is checked through the preference files that the other screens
 * read.
 */
package com.example.rick.elgob;

import static com.example.rick.elgob.Screens.follow;
import static com.example.rick.elgob.Screens.open;
import static com.example.rick.elgob.Screens.prefs;
import static com.example.rick.elgob.Screens.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Sixteen spaces: the board of a level with nothing placed.
     */
    static final String BLANK = "                ";

    static Settings settings() {
        return open(Settings.class, new Intent("com.example.rick.elgob.Settings"));
    }

    /**
     * Returns the box text after submitting, because the screen shows its reply there.
     */
    static String code(Settings settings, String code) {
        EditText box = (EditText) settings.findViewById(R.id.entercodetb);
        box.setText(code);
        settings.findViewById(R.id.entercodebut).performClick();
        return box.getText().toString();
    }

    static void answer(Settings settings, int button) {
        settings.findViewById(R.id.confirmreset).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper lets the work queued by the dialog's button run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codesAddHintsOnceShowCountersAndSetMonthSkins() {
        SharedPreferences custom = prefs("CustomSettings");
        Settings settings = settings();
        assertEquals("Code Accepted", code(settings, "bonushints"));
        // A second use of the same code is refused, so Hints stays at 30.
        assertEquals("Code Already Used", code(settings, "bonushints"));
        assertEquals("30", custom.getString("Hints", null));
        // Two uses of this code take Hints from 30 to 36.
        code(settings, "devcheatslots");
        code(settings, "devcheatslots");
        assertEquals("36", custom.getString("Hints", null));

        put("CustomSettings", "HU", "4");
        // hintsused puts the HU counter into the box.
        assertEquals("4", code(settings, "hintsused"));
        assertEquals("Code Accepted", code(settings, "mar"));
        assertEquals("mar", custom.getString("MonthSkin", null));
        // Codes match case, so "Mar" is refused.
        assertEquals("Invalid Code", code(settings, "Mar"));
    }

    @Test
    public void resetAfterYesTakesBackOneHintPerFinishedLevel() {
        put("FinishedLevels", "B1", "1", "B3", "1", "E1", "1");
        put("SavedLevels", "B1", "UNACDTEEONSLGSUI");
        Settings settings = settings();
        settings.findViewById(R.id.beginnerresetrb).performClick();
        // Answering No leaves the finished flag set.
        answer(settings, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("1", prefs("FinishedLevels").getString("B1", null));

        answer(settings, AlertDialog.BUTTON_POSITIVE);
        assertEquals("0", prefs("FinishedLevels").getString("B3", null));
        assertEquals("1", prefs("FinishedLevels").getString("E1", null));
        // Saved boards are blanked, even B10, which was never saved.
        assertEquals(BLANK, prefs("SavedLevels").getString("B1", null));
        assertEquals(BLANK, prefs("SavedLevels").getString("B10", null));
        // Hints was missing, so it starts from 10 and loses one for each of the two finished
        // beginner levels.
        assertEquals("8", prefs("CustomSettings").getString("Hints", null));

        settings.findViewById(R.id.allresetrb).performClick();
        answer(settings, AlertDialog.BUTTON_POSITIVE);
        assertEquals("0", prefs("FinishedLevels").getString("E1", null));
        // The full reset also takes back the hint for E1.
        assertEquals("7", prefs("CustomSettings").getString("Hints", null));
    }

    @Test
    public void tutorialButtonsResetLevelOneAndOnlyTakeOpensTutorial() throws Exception {
        put("FinishedLevels", "B1", "1");
        put("SavedLevels", "B1", "UNACDTEEONSLGSUI");
        put("CustomSettings", "Tutorial", "Yes", "HintTut", "Yes");
        Settings settings = settings();
        settings.findViewById(R.id.resettutbut).performClick();
        // Resetting the tutorial opens no screen.
        assertNull(shadowOf(settings).getNextStartedActivity());
        settings.findViewById(R.id.taketutbut).performClick();
        assertTrue(follow(settings) instanceof Tutorial);

        SharedPreferences custom = prefs("CustomSettings");
        assertEquals("0", prefs("FinishedLevels").getString("B1", null));
        assertEquals(BLANK, prefs("SavedLevels").getString("B1", null));
        assertEquals("No", custom.getString("Tutorial", null));
        assertEquals("No", custom.getString("HintTut", null));
        assertEquals("8", custom.getString("Hints", null));
        assertEquals("3", custom.getString("TT", null));
    }
}
