/*
 * Shows the level list for one difficulty, chosen by the one-letter "Diff" extra of the launching
 * intent. onCreate runs four steps in a fixed order: AssignDifficulty sets the shared difficulty
 * fields and styles the title, SetupTitle makes the title act as a back button, CountLevels counts
 * matching puzzle assets, and CreateButtons builds one button per counted level. CountLevels needs
 * the asset prefix set by AssignDifficulty, and CreateButtons loops over the count that
 * CountLevels leaves in levelcount.
 */
package com.example.rick.elgob;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;

public class Levels extends AppCompatActivity {

    /**
     * Starts at zero for each new activity instance and is only raised by CountLevels, so it
     * equals the number of matching assets found.
     */
    int levelcount = 0;
    String lv;
    SharedPreferences CustomSettings;
    SharedPreferences FinishedLevels;

    /**
     * Static, so every Levels instance shares these three values; each onCreate overwrites them
     * through AssignDifficulty.
     */
    private static String diff;
    private static String difffile;
    private static String difficulty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_levels);

        CustomSettings = getSharedPreferences("CustomSettings", MODE_PRIVATE);
        FinishedLevels = getSharedPreferences("FinishedLevels", MODE_PRIVATE);

        AssignDifficulty();
        SetupTitle();
        CountLevels();
        CreateButtons();

    }

    public void AssignDifficulty() {
        // Requires the intent to carry extras with a "Diff" string, because the value is used
        // directly in the switch below.
        Bundle extras = getIntent().getExtras();
        diff = extras.getString("Diff");

        // For "B" the prefix is "puzzleB", which CountLevels matches against asset names.
        difffile = "puzzle" + diff;

        Button leveltitle = (Button) this.findViewById(R.id.leveltitle);
        leveltitle.setText("");

        // Only the codes B, E, M, H and X set a name and colours; any other code leaves difficulty
        // and the title colours unchanged.
        switch (diff) {
            case "B":
                difficulty = "Beginner";
                leveltitle.setBackgroundColor(Color.rgb(0, 255, 0));
                leveltitle.setTextColor(Color.rgb(0, 0, 0));
                break;
            case "E":
                difficulty = "Easy";
                leveltitle.setBackgroundColor(Color.rgb(255, 255, 0));
                leveltitle.setTextColor(Color.rgb(0, 0, 0));
                break;
            case "M":
                difficulty = "Medium";
                leveltitle.setBackgroundColor(Color.rgb(255, 128, 0));
                leveltitle.setTextColor(Color.rgb(0, 0, 0));
                break;
            case "H":
                difficulty = "Hard";
                leveltitle.setBackgroundColor(Color.rgb(255, 0, 0));
                leveltitle.setTextColor(Color.rgb(0, 0, 0));
                break;
            case "X":
                difficulty = "Extreme";
                leveltitle.setBackgroundColor(Color.rgb(0, 0, 0));
                leveltitle.setTextColor(Color.rgb(255, 255, 255));
                break;
        }
        leveltitle.setText(difficulty + " Levels (Back)");
    }

    public void SetupTitle() {
        Button leveltitle = (Button) this.findViewById(R.id.leveltitle);
        assert leveltitle != null;
        // Tapping the title starts an activity by the "com.example.rick.elgob.Menu" action string,
        // matching the "(Back)" label.
        leveltitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Menu = new Intent("com.example.rick.elgob.Menu");
                startActivity(Menu);
            }
        });
    }

    private void CountLevels() {
        AssetManager assetManager = getApplicationContext().getAssets();
        try {
            // Lists the top level of the assets folder and counts names that begin with the
            // prefix, so "puzzleB1" and "puzzleB12" both count for "B". On IOException the trace
            // is printed and the count keeps whatever it had reached, possibly zero, which leaves
            // no buttons.
            for (String file : assetManager.list("")) {
                if (file.startsWith(difffile))
                {
                    levelcount++;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void CreateButtons() {
        //Buttonstatus will be 0, 1 or 2.
        //0 = Not accessible
        //1 = Accessible, not finished
        //2 = Accessible, finished
        //
        //make would be 0 or 1.
        //0 = Don't show button
        //1 = Show button

        int buttonstatus;
        int finished = 0;
        int notfinished = 0;
        int make = 1;
        Button btn;
        String storedvalue;
        // Levels are walked in number order, so finished and notfinished only reflect
        // lower-numbered levels when a level's status is decided.
        for (int i = 1; i <= levelcount ; i++)
        {
            btn = new Button(this);
            btn.setId(i);
            btn.setText("Level " + i);

            final int lv = i;
            // A level counts as done only when the key made of code and number, such as "B3",
            // holds "1"; the default "0" treats missing keys as unfinished.
            storedvalue = FinishedLevels.getString(diff + i, "0");
            if (storedvalue.equals("1")) //Answer correct
            {
                buttonstatus = 2;
                btn.setTextColor(Color.rgb(255,0,0));
                finished++;
                // Hidefin and Hideunav both default to "1", so finished and locked buttons are
                // hidden unless the stored setting says otherwise.
                storedvalue = CustomSettings.getString("Hidefin", "1");
                if(storedvalue.equals("1")) //Hide finished is on
                {
                    make = 0;
                }
            }
            else
            {
                // With levels 1 to 5 finished, the limit is 3 + 5/5 = 4, so levels 6 to 9 open and
                // level 10 locks; four finished levels add nothing because of integer division.
                // Locked levels still raise notfinished, so once the limit is reached every later
                // unfinished level is locked too.
                if(notfinished < 3 + (finished / 5)) //3 unfinished levels are open, plus one more for every 5 finished
                {
                    buttonstatus = 1;
                    btn.setTextColor(Color.rgb(0,0,0));
                }
                else
                {
                    buttonstatus = 0;
                    btn.setEnabled(false);
                    storedvalue = CustomSettings.getString("Hideunav", "1");
                    if(storedvalue.equals("1")) //Hide unavailable is on
                    {
                        make = 0;
                    }
                }
                notfinished++;
            }

            if(buttonstatus == 1 || buttonstatus == 2) //If unavailable, nothing happens. If available or finished, the button does something.
            {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // lv is a final copy of i so each listener keeps its own level number,
                        // sent as a string in "LV" along with the difficulty code.
                        Log.i("TAG", ""+lv);
                        Intent Prog = new Intent("com.example.rick.elgob.Program");
                        Prog.putExtra("Diff", diff);
                        Prog.putExtra("LV", Integer.toString(lv));
                        startActivity(Prog);
                    }
                });
            }
            if(make == 1)
            {
                LinearLayout lil = (LinearLayout) findViewById(R.id.levellist);
                lil.addView(btn);
            }
            // Resets visibility for the next level, since make is only cleared inside the loop.
            make = 1;
        }
    }
}
