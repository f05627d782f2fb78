/*
 * Walks through a first start: the test expects the AP counter to be 1 after the first opening of
 * the title screen and 2 after the second. The title sends the player to the tutorial until it is
 * taken, and the tutorial's button opens beginner level 1. After that, the title opens Menu.
 */
package com.example.rick.elgob;

import static com.example.rick.elgob.Screens.follow;
import static com.example.rick.elgob.Screens.open;
import static com.example.rick.elgob.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {

    @Test
    public void firstStartGoesThroughTutorialToLevelOneThenTitleOpensMenu() throws Exception {
        Title title = open(Title.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("1", prefs("CustomSettings").getString("AP", null));

        // Before the tutorial is taken, this button leads to Tutorial.
        title.findViewById(R.id.Menu).performClick();
        Activity tutorial = follow(title);
        assertTrue(tutorial instanceof Tutorial);

        tutorial.findViewById(R.id.tutbutton).performClick();
        assertEquals("Yes", prefs("CustomSettings").getString("Tutorial", null));
        Activity program = follow(tutorial);
        assertTrue(program instanceof Program);
        assertEquals("B", ((Program) program).diff);
        assertEquals("1", ((Program) program).lv);

        title = open(Title.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("2", prefs("CustomSettings").getString("AP", null));
        // With Tutorial set to "Yes", the icon opens Menu.
        title.findViewById(R.id.icon).performClick();
        assertTrue(follow(title) instanceof Menu);
    }
}
