/*
 * Builds a settings screen whose widgets both show and change string values kept in three
 * SharedPreferences files: general options and counters in "CustomSettings", per-level saved state
 * in "SavedLevels" and per-level finished flags in "FinishedLevels". onCreate opens the three
 * stores and binds every view, then runs one setup method per section. Each setup method reads the
 * stored value once to set the initial check state and installs click listeners that commit
 * changes straight back. Sibling radio buttons are kept exclusive by unchecking each other in
 * code. The progress reset counts puzzle assets to know how many level keys to rewrite, and every
 * numeric value is stored as a string and parsed with Integer.parseInt.
 */
package com.example.rick.elgob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import java.io.IOException;

/**
 * Every listener commits its own change at once with commit(), so nothing here has to be saved
 * when the activity is paused or closed.
 */
public class Settings extends AppCompatActivity {
    /**
     * Holds Skin, MonthSkin, Keyboard, Hidefin, Hideunav, UseRandLetters, the Hints count, the TT
     * count, the tutorial flags, the "Code <name>" used-flags and the counters that are only
     * displayed, all as strings.
     */
    SharedPreferences CustomSettings;
    /**
     * Keys are a difficulty letter plus a level number, such as "E3"; a reset writes the same
     * fixed blank string under each key.
     */
    SharedPreferences SavedLevels;
    /**
     * Uses the same keys as SavedLevels, holding "1" for a finished level and "0" otherwise.
     */
    SharedPreferences FinishedLevels;

    Button settingstitlebutton, entercodebut, confirmreset,resettutbut,taketutbut;
    RadioButton allresetrb, beginnerresetrb,
        easyresetrb, mediumresetrb, hardresetrb,
        extremeresetrb,plainrb,seasonalrb,bluerb,pinkrb,qwertyrb,abcdrb;
    CheckBox hidefinlev,hideunavlev,randletterscb;
    EditText entercodetb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // These must be assigned before the setup calls below, because each of those methods reads
        // CustomSettings at once.
        CustomSettings = getSharedPreferences("CustomSettings", MODE_PRIVATE);
        SavedLevels = getSharedPreferences("SavedLevels", MODE_PRIVATE);
        FinishedLevels = getSharedPreferences("FinishedLevels", MODE_PRIVATE);

        // Keeps the soft keyboard closed when the screen opens, even though entercodetb can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        settingstitlebutton = (Button) findViewById(R.id.settingstitlebutton);
        confirmreset = (Button) findViewById(R.id.confirmreset);
        entercodebut = (Button) findViewById(R.id.entercodebut);
        allresetrb = (RadioButton) findViewById(R.id.allresetrb);
        beginnerresetrb = (RadioButton) findViewById(R.id.beginnerresetrb);
        easyresetrb = (RadioButton) findViewById(R.id.easyresetrb);
        mediumresetrb = (RadioButton) findViewById(R.id.mediumresetrb);
        hardresetrb = (RadioButton) findViewById(R.id.hardresetrb);
        extremeresetrb = (RadioButton) findViewById(R.id.extremeresetrb);
        hidefinlev = (CheckBox) findViewById(R.id.hidefinlev);
        hideunavlev = (CheckBox) findViewById(R.id.hideunavlev);
        plainrb = (RadioButton) findViewById(R.id.plainrb);
        seasonalrb = (RadioButton) findViewById(R.id.seasonalrb);
        bluerb = (RadioButton) findViewById(R.id.bluerb);
        pinkrb = (RadioButton) findViewById(R.id.pinkrb);
        entercodetb = (EditText) findViewById(R.id.entercodetb);
        taketutbut = (Button) findViewById(R.id.taketutbut);
        resettutbut = (Button) findViewById(R.id.resettutbut);
        randletterscb = (CheckBox) findViewById(R.id.randletterscb);
        qwertyrb = (RadioButton) findViewById(R.id.qwertyrb);
        abcdrb = (RadioButton) findViewById(R.id.abcdrb);


        // All views must be bound before these calls, since each method touches its widgets at
        // once; the check states they set are a snapshot of the stored values at creation time.
        title();
        layoutskin();
        keyboard();
        levelhide();
        progsets();
        entercode();
        // If no reset option is checked at this point, the confirm button gets no listener yet;
        // the option listeners call massreset again after a selection.
        massreset();
        tutorial();
    }

    /**
     * Both buttons write the same progress and counter changes; only taketutbut then opens the
     * tutorial screen.
     */
    public void tutorial(){
        taketutbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks level B1 unfinished and rewrites its saved state with the same blank
                // string the mass reset uses.
                SharedPreferences.Editor editor2 = FinishedLevels.edit();
                editor2.putString("B1","0");
                editor2.commit();

                SharedPreferences.Editor editor3 = SavedLevels.edit();
                editor3.putString("B1","                ");
                editor3.commit();

                // Resets the three tutorial flags to "No", lowers Hints by one and raises TT by
                // one; with nothing stored, Hints "10" becomes "9" and TT "1" becomes "2". A
                // stored value that is not an integer makes parseInt throw NumberFormatException.
                SharedPreferences.Editor editor4 = CustomSettings.edit();
                editor4.putString("Tutorial", "No");
                editor4.putString("HintTut", "No");
                editor4.putString("UndoTut", "No");
                editor4.putString("Hints",Integer.toString( Integer.parseInt( CustomSettings.getString("Hints", "10"))-1) );
                editor4.putString("TT", Integer.toString( Integer.parseInt( CustomSettings.getString("TT", "1") )+1) );
                editor4.commit();


                // Starts the activity by action string, so some activity must declare this action
                // or startActivity throws ActivityNotFoundException.
                Intent tutlvl = new Intent("com.example.rick.elgob.Tutorial");
                startActivity(tutlvl);
            }
        });

        // Applies the same writes as taketutbut without launching anything, so each press again
        // lowers Hints by one and raises TT by one.
        resettutbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor2 = FinishedLevels.edit();
                editor2.putString("B1","0");
                editor2.commit();

                SharedPreferences.Editor editor3 = SavedLevels.edit();
                editor3.putString("B1","                ");
                editor3.commit();

                SharedPreferences.Editor editor4 = CustomSettings.edit();
                editor4.putString("Tutorial", "No");
                editor4.putString("HintTut", "No");
                editor4.putString("UndoTut", "No");
                editor4.putString("Hints",Integer.toString( Integer.parseInt( CustomSettings.getString("Hints", "10"))-1 ) );
                editor4.putString("TT", Integer.toString( Integer.parseInt(CustomSettings.getString("TT", "1"))+1 ) );
                editor4.commit();
            }
        });
    }

    /**
     * An unset Keyboard counts as "ABCD"; any other stored string matches no case and leaves both
     * options unchecked.
     */
    public void keyboard(){
        switch (CustomSettings.getString("Keyboard", "ABCD")) {
            case "QWERTY":
                qwertyrb.setChecked(true);
                break;
            case "ABCD":
                abcdrb.setChecked(true);
                break;
        }

        // Each option unchecks its partner itself, so exactly one stays checked after a click, and
        // it stores its own fixed value.
        qwertyrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                abcdrb.setChecked(false);
                SharedPreferences.Editor editor = CustomSettings.edit();
                editor.putString("Keyboard", "QWERTY");
                editor.commit();
            }
        });

        abcdrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                qwertyrb.setChecked(false);
                SharedPreferences.Editor editor = CustomSettings.edit();
                editor.putString("Keyboard", "ABCD");
                editor.commit();
            }
        });
    }

    /**
     * An unset Skin counts as "seasonal"; an unknown stored value leaves all four options
     * unchecked.
     */
    public void layoutskin(){
        switch (CustomSettings.getString("Skin", "seasonal")) {
            case "seasonal":
                seasonalrb.setChecked(true);
                break;
            case "plain":
                plainrb.setChecked(true);
                break;
            case "blue":
                bluerb.setChecked(true);
                break;
            case "pink":
                pinkrb.setChecked(true);
                break;
        }

        // Only the seasonal option also overwrites MonthSkin, dropping any month stored through
        // entercode; the other three skins leave MonthSkin as it is.
        seasonalrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                plainrb.setChecked(false);
                bluerb.setChecked(false);
                pinkrb.setChecked(false);
                SharedPreferences.Editor editor = CustomSettings.edit();
                editor.putString("Skin", "seasonal");
                editor.putString("MonthSkin", "");
                editor.commit();
            }
        });

        plainrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                seasonalrb.setChecked(false);
                bluerb.setChecked(false);
                pinkrb.setChecked(false);
                SharedPreferences.Editor editor = CustomSettings.edit();
                editor.putString("Skin", "plain");
                editor.commit();
            }
        });

        bluerb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                seasonalrb.setChecked(false);
                plainrb.setChecked(false);
                pinkrb.setChecked(false);
                SharedPreferences.Editor editor = CustomSettings.edit();
                editor.putString("Skin", "blue");
                editor.commit();
            }
        });

        pinkrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                seasonalrb.setChecked(false);
                plainrb.setChecked(false);
                bluerb.setChecked(false);
                SharedPreferences.Editor editor = CustomSettings.edit();
                editor.putString("Skin", "pink");
                editor.commit();
            }
        });
    }

    /**
     * Both flags count as on ("1") when unset. A stored "0" does not uncheck the box here, so the
     * box then keeps whatever state the layout gives it.
     */
    public void levelhide(){
        if(CustomSettings.getString("Hidefin", "1").equals("1")){
            hidefinlev.setChecked(true);
        }
        if(CustomSettings.getString("Hideunav", "1").equals("1")){
            hideunavlev.setChecked(true);
        }

        // A CheckBox toggles itself before its click listener runs, so isChecked already shows the
        // new state that is stored.
        hideunavlev.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                SharedPreferences.Editor editor = CustomSettings.edit();
                if (hideunavlev.isChecked()) {
                    editor.putString("Hideunav", "1");
                } else {
                    editor.putString("Hideunav", "0");
                }
                editor.commit();
            }
        });

        hidefinlev.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                SharedPreferences.Editor editor = CustomSettings.edit();
                if (hidefinlev.isChecked()) {
                    editor.putString("Hidefin", "1");
                } else {
                    editor.putString("Hidefin", "0");
                }
                editor.commit();
            }
        });
    }

    /**
     * Each option listener checks its own button, unchecks the other five and then calls massreset
     * again. Now that an option is checked, that second call attaches the confirm handler and sets
     * the option listeners again; setOnClickListener replaces the old listener, so repeated calls
     * do not stack handlers.
     */
    public void massreset(){
        // the confirm button only becomes active once a reset option is selected
        if (allresetrb.isChecked() ||
                beginnerresetrb.isChecked() ||
                easyresetrb.isChecked() ||
                mediumresetrb.isChecked() ||
                hardresetrb.isChecked() ||
                extremeresetrb.isChecked()) {

            confirmreset.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // Settings.this is needed as the dialog context because plain this inside the
                    // anonymous listener is the listener itself.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Settings.this)
                            .setTitle("Are you sure you want to reset progress?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // resetstuff reads which option is checked when Yes is
                                    // pressed, not when the confirm handler was attached, so
                                    // changing the option before confirming resets the newly
                                    // chosen difficulty.
                                    resetstuff();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });
        }

        // The "all" option is exclusive with the five single-difficulty options; resetstuff tests
        // it first.
        allresetrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                allresetrb.setChecked(true);
                beginnerresetrb.setChecked(false);
                easyresetrb.setChecked(false);
                mediumresetrb.setChecked(false);
                hardresetrb.setChecked(false);
                extremeresetrb.setChecked(false);
                massreset();
            }
        });

        beginnerresetrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                allresetrb.setChecked(false);
                beginnerresetrb.setChecked(true);
                easyresetrb.setChecked(false);
                mediumresetrb.setChecked(false);
                hardresetrb.setChecked(false);
                extremeresetrb.setChecked(false);
                massreset();
            }
        });

        easyresetrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                allresetrb.setChecked(false);
                beginnerresetrb.setChecked(false);
                easyresetrb.setChecked(true);
                mediumresetrb.setChecked(false);
                hardresetrb.setChecked(false);
                extremeresetrb.setChecked(false);
                massreset();
            }
        });

        mediumresetrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                allresetrb.setChecked(false);
                beginnerresetrb.setChecked(false);
                easyresetrb.setChecked(false);
                mediumresetrb.setChecked(true);
                hardresetrb.setChecked(false);
                extremeresetrb.setChecked(false);
                massreset();
            }
        });

        hardresetrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                allresetrb.setChecked(false);
                beginnerresetrb.setChecked(false);
                easyresetrb.setChecked(false);
                mediumresetrb.setChecked(false);
                hardresetrb.setChecked(true);
                extremeresetrb.setChecked(false);
                massreset();
            }
        });

        extremeresetrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                allresetrb.setChecked(false);
                beginnerresetrb.setChecked(false);
                easyresetrb.setChecked(false);
                mediumresetrb.setChecked(false);
                hardresetrb.setChecked(false);
                extremeresetrb.setChecked(true);
                massreset();
            }
        });
    }

    /**
     * Opens the menu by action string; finish() is not called, so this screen stays on the back
     * stack below the menu.
     */
    public void title(){
        settingstitlebutton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent menuactivity = new Intent("com.example.rick.elgob.Menu");
                startActivity(menuactivity);
            }
        });
    }

    /**
     * diff gives the key letter for each difficulty in option order: beginner 0 is "B", easy 1 is
     * "E", medium 2 is "M", hard 3 is "H" and extreme 4 is "X".
     */
    public void resetstuff(){
        String[] diff={"B","E","M","H","X"};
        int diffindex=-1;

        if(allresetrb.isChecked()){
            // Runs the single-difficulty reset steps once for each of the five letters, with the
            // level count recomputed per letter.
            for(int m=0;m<=4;m++) {
                int levelcount=0;
                AssetManager am = getApplicationContext().getAssets();
                try {
                    // list("") returns the top-level asset names; every name that starts with
                    // "puzzle" plus the letter counts as one level, so assets puzzleE1 through
                    // puzzleE12 give a count of 12. If listing throws IOException, the count stays
                    // 0 and no keys of that letter are touched.
                    String[] assetNames = am.list("");
                    for (String assetName : assetNames) {
                        if ( assetName.startsWith("puzzle"+diff[m]) ) {
                            levelcount++;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Rewrites keys 1 through the asset count in order, so a stored key numbered above
                // the count is left unchanged.
                for(int a=1;a<=levelcount;a++) {
                    // Hints drops by one for each level that was finished: three finished "E"
                    // levels with Hints at "10" leave Hints at "7". Unfinished levels do not
                    // change Hints.
                    if(FinishedLevels.getString( diff[m]+a, "0" ).equals("1")){
                        SharedPreferences.Editor editor2 = FinishedLevels.edit();
                        editor2.putString(diff[m] + a, "0");
                        editor2.commit();

                        SharedPreferences.Editor editor3 = CustomSettings.edit();
                        editor3.putString("Hints",Integer.toString( Integer.parseInt(CustomSettings.getString("Hints", "10"))-1 ) );
                        editor3.commit();
                    }
                    // Saved state is overwritten for every counted level, finished or not; each
                    // level commits separately, so a failure partway leaves the earlier levels
                    // already reset.
                    SharedPreferences.Editor editor1 = SavedLevels.edit();
                    editor1.putString(diff[m] + a, "                ");
                    editor1.commit();
                }
            }
        }
        else{
            // diffindex must end in 0..4, since diff[-1] would throw. Within this class,
            // resetstuff is called only from the confirm dialog, and that dialog is wired only
            // after one of these options has been checked.
            if(beginnerresetrb.isChecked()){ diffindex=0; }
            // The checks run in order and a later match would overwrite diffindex, but the option
            // listeners leave only one of these checked.
            if(easyresetrb.isChecked()){ diffindex=1; }
            if(mediumresetrb.isChecked()){ diffindex=2; }
            if(hardresetrb.isChecked()){ diffindex=3; }
            if(extremeresetrb.isChecked()){ diffindex=4; }

            // Same asset count as in the "all" branch, here for the single chosen letter.
            int levelcount=0;
            AssetManager am = getApplicationContext().getAssets();
            try {
                String[] assetNames = am.list("");
                for (String assetName : assetNames) {
                    if ( assetName.startsWith("puzzle"+diff[diffindex]) ) {
                        levelcount++;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Same per-level steps as the "all" branch: clear a "1" finished flag and lower Hints
            // by one, then rewrite saved state for every counted level.
            for(int i=1;i<=levelcount;i++) {

                if(FinishedLevels.getString( diff[diffindex]+i, "0" ).equals("1")){
                    SharedPreferences.Editor editor2 = FinishedLevels.edit();
                    editor2.putString(diff[diffindex] + i, "0");
                    editor2.commit();
                    SharedPreferences.Editor editor3 = CustomSettings.edit();
                    editor3.putString("Hints",Integer.toString( Integer.parseInt(CustomSettings.getString("Hints", "10"))-1 ) );
                    editor3.commit();
                }
                SharedPreferences.Editor editor1 = SavedLevels.edit();
                editor1.putString(diff[diffindex] + i, "                ");
                editor1.commit();

            }
        }
    }

    /**
     * Clicking the text box empties it, so a result message such as "Code Accepted" does not have
     * to be deleted by hand before the next entry.
     */
    public void entercode(){
        entercodetb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                entercodetb.setText("");
            }
        });

        entercodebut.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Matching is exact and case-sensitive with no trimming, so "Jan" or "jan " falls
                // through to the default case.
                switch (entercodetb.getText().toString()) {

                    // hints and editor are declared in this case, but the whole switch body is one
                    // scope, so later cases can assign them again without declaring them. This
                    // code has no used-flag and adds 3 hints on every entry.
                    case "devcheatslots":
                        entercodetb.setText("Code Accepted");
                        int hints = Integer.parseInt(CustomSettings.getString("Hints", "10"));
                        hints = hints + 3;
                        SharedPreferences.Editor editor = CustomSettings.edit();
                        editor.putString("Hints", Integer.toString(hints));
                        editor.commit();
                        break;

                    // One-time codes are guarded by a "Code <name>" key that counts as "1"
                    // (unused) when unset and is set to "0" in the same commit that adds the
                    // hints. With Hints at "10", bonushints leaves 30; a second entry only shows
                    // "Code Already Used".
                    case "bonushints":
                        if(CustomSettings.getString("Code bonushints", "1").equals("1")) {
                            entercodetb.setText("Code Accepted");
                            hints = Integer.parseInt(CustomSettings.getString("Hints", "10"));
                            hints = hints + 20;
                            editor = CustomSettings.edit();
                            editor.putString("Hints", Integer.toString(hints));
                            editor.putString("Code bonushints", "0");
                            editor.commit();
                        }else{
                            entercodetb.setText("Code Already Used");
                        }
                        break;

                    // Same one-time pattern, adding 10 hints.
                    case "smallhints":
                        if(CustomSettings.getString("Code smallhints", "1").equals("1")) {
                            entercodetb.setText("Code Accepted");
                            hints = Integer.parseInt(CustomSettings.getString("Hints", "10"));
                            hints = hints + 10;
                            editor = CustomSettings.edit();
                            editor.putString("Hints", Integer.toString(hints));
                            editor.putString("Code smallhints", "0");
                            editor.commit();
                        }else{
                            entercodetb.setText("Code Already Used");
                        }
                        break;

                    // Same one-time pattern, adding 30 hints.
                    case "extrahints":
                        if(CustomSettings.getString("Code extrahints", "1").equals("1")) {
                            entercodetb.setText("Code Accepted");
                            hints = Integer.parseInt(CustomSettings.getString("Hints", "10"));
                            hints = hints + 30;
                            editor = CustomSettings.edit();
                            editor.putString("Hints", Integer.toString(hints));
                            editor.putString("Code extrahints", "0");
                            editor.commit();
                        }else{
                            entercodetb.setText("Code Already Used");
                        }
                        break;

                    // Same one-time pattern, also adding 30 hints, under its own used-flag.
                    case "muchohints":
                        if(CustomSettings.getString("Code muchohints", "1").equals("1")) {
                            entercodetb.setText("Code Accepted");
                            hints = Integer.parseInt(CustomSettings.getString("Hints", "10"));
                            hints = hints + 30;
                            editor = CustomSettings.edit();
                            editor.putString("Hints", Integer.toString(hints));
                            editor.putString("Code muchohints", "0");
                            editor.commit();
                        }else{
                            entercodetb.setText("Code Already Used");
                        }
                        break;

                    // Same one-time pattern, adding 100 hints.
                    case "hintyhintface":
                        if(CustomSettings.getString("Code hintyhintface", "1").equals("1")) {
                            entercodetb.setText("Code Accepted");
                            hints = Integer.parseInt(CustomSettings.getString("Hints", "10"));
                            hints = hints + 100;
                            editor = CustomSettings.edit();
                            editor.putString("Hints", Integer.toString(hints));
                            editor.putString("Code hintyhintface", "0");
                            editor.commit();
                        }else{
                            entercodetb.setText("Code Already Used");
                        }
                        break;

                    // These codes change nothing and only show a stored counter in the box, or its
                    // default when unset; TT shows "1" by default, matching the default the
                    // tutorial buttons start from.
                    case "appvisits":
                        entercodetb.setText(CustomSettings.getString("AP", "0"));
                        break;

                    case "tutorialstaken":
                        entercodetb.setText(CustomSettings.getString("TT", "1"));
                        break;

                    case "letterschosen":
                        entercodetb.setText(CustomSettings.getString("LC", "0"));
                        break;

                    case "hintsused":
                        entercodetb.setText(CustomSettings.getString("HU", "0"));
                        break;

                    case "totallevelscleared":
                        entercodetb.setText(CustomSettings.getString("TLC", "0"));
                        break;

                    // The entered text is read before setText replaces it, so MonthSkin becomes
                    // the code itself, here "jan"; swapping these two steps would store "Code
                    // Accepted" instead. The same steps repeat for each month below.
                    case "jan":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "feb":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "mar":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "apr":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "may":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "jun":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "jul":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "aug":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "sep":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "oct":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "nov":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;
                    case "dec":
                        editor = CustomSettings.edit();
                        editor.putString("MonthSkin", entercodetb.getText().toString());
                        editor.commit();
                        entercodetb.setText("Code Accepted");
                        break;

                    // Any other text, including an empty box, shows "Invalid Code" and changes no
                    // stored value.
                    default:
                        entercodetb.setText("Invalid Code");
                        break;
                }
            }
        });
    }

    /**
     * Random letters count as off ("0") when unset, and the box is checked only for a stored "1".
     */
    public void progsets(){
        if(CustomSettings.getString("UseRandLetters", "0").equals("1")){
            randletterscb.setChecked(true);
        }

        // As with the hide boxes, isChecked already shows the toggled state here, and the new
        // value is committed at once.
        randletterscb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                SharedPreferences.Editor editor = CustomSettings.edit();

                if (randletterscb.isChecked()) {
                    editor.putString("UseRandLetters", "1");
                } else {
                    editor.putString("UseRandLetters", "0");
                }
                editor.commit();
            }
        });
    }
}
