/*
 * Main menu that sends each of five difficulty buttons to the level list with its one-letter code
 * B, E, M, H or X, opens settings from a sixth button, and labels every difficulty with its
 * completion percentage. onCreate looks up and wires the buttons first because stats writes its
 * text into those same fields; running stats earlier would find them null. Completion comes from
 * FinishedLevels preferences keyed by code and level number, and level totals come from counting
 * puzzle assets the same way the level list does.
 */
package com.example.rick.elgob;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

public class Menu extends AppCompatActivity {

    Button beginner;
    Button easy;
    Button medium;
    Button hard;
    Button extreme;
    Button settings;
    TextView levelstext;
    SharedPreferences FinishedLevels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        FinishedLevels = getSharedPreferences("FinishedLevels", MODE_PRIVATE);

        beginner();
        easy();
        medium();
        hard();
        extreme();
        settings();
        stats();

    }

    public void beginner()
    {
        beginner = (Button) findViewById(R.id.beginner);
        beginner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The letter placed in "Diff" selects the asset prefix and preference keys on the
                // level screen; the other four difficulty handlers differ only in this letter.
                Intent Diff = new Intent("com.example.rick.elgob.Levels");
                Diff.putExtra("Diff", "B");
                startActivity(Diff);
            }
        });
    }

    public void easy()
    {
        easy = (Button) findViewById(R.id.easy);
        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Diff = new Intent("com.example.rick.elgob.Levels");
                Diff.putExtra("Diff", "E");
                startActivity(Diff);
            }
        });
    }

    public void medium()
    {
        medium = (Button) findViewById(R.id.medium);
        medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Diff = new Intent("com.example.rick.elgob.Levels");
                Diff.putExtra("Diff", "M");
                startActivity(Diff);
            }
        });
    }

    public void hard()
    {
        hard = (Button) findViewById(R.id.hard);
        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Diff = new Intent("com.example.rick.elgob.Levels");
                Diff.putExtra("Diff", "H");
                startActivity(Diff);
            }
        });
    }

    public void extreme()
    {
        extreme = (Button) findViewById(R.id.extreme);
        extreme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Diff = new Intent("com.example.rick.elgob.Levels");
                Diff.putExtra("Diff", "X");
                startActivity(Diff);
            }
        });
    }

    public void settings()
    {
        settings = (Button) findViewById(R.id.settingsbutton);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Settings = new Intent("com.example.rick.elgob.Settings");
                startActivity(Settings);
            }
        });
    }

    public void stats()
    {
        levelstext = (TextView) findViewById(R.id.levelstext);
        // The order matches the switch below, and the loop bound of 4 covers exactly these five
        // codes.
        String [] diff = new String[]{"B","E","M","H","X"};
        int levelcount;
        int finishedlevelcount;
        int totallevelcount = 0;
        int totalfinishedlevelcount = 0;
        for(int i = 0; i <= 4; i++)
        {
            levelcount = 0;
            finishedlevelcount = 0;

            // Counts top-level assets starting with "puzzle" plus the code; on IOException the
            // error is printed and the count reached so far is kept.
            AssetManager assetManager = getApplicationContext().getAssets();
            try {
                for (String file : assetManager.list("")) {
                    if (file.startsWith("puzzle" + diff[i]))
                    {
                        levelcount++;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Checks keys from "B1" up to "B" plus levelcount, so finished flags beyond the
            // counted assets are ignored.
            for (int j = 1; j <= levelcount; j++)
            {
                if (FinishedLevels.getString(diff[i] + j, "0").equals("1")) {
                    finishedlevelcount++;
                }
            }

            switch(diff[i])
            {
                case "B":
                    // Integer division truncates: 1 of 3 finished gives 100 / 3 = 33%. Math.max
                    // keeps the divisor at least 1, so a difficulty with no assets shows 0%
                    // instead of dividing by zero.
                    beginner.setText("BEGINNER (" + finishedlevelcount * 100 / Math.max(levelcount, 1) + "%)");
                    break;
                case "E":
                    easy.setText("EASY (" + finishedlevelcount * 100 / Math.max(levelcount, 1) + "%)");
                    break;
                case "M":
                    medium.setText("MEDIUM (" + finishedlevelcount * 100 / Math.max(levelcount, 1) + "%)");
                    break;
                case "H":
                    hard.setText("HARD (" + finishedlevelcount * 100 / Math.max(levelcount, 1) + "%)");
                    break;
                case "X":
                    extreme.setText("EXTREME (" + finishedlevelcount * 100 / Math.max(levelcount, 1) + "%)");
                    break;
            }

            totallevelcount = totallevelcount + levelcount;
            totalfinishedlevelcount = totalfinishedlevelcount + finishedlevelcount;
        }
        // The overall figure is pooled over all levels, not an average of the five percentages: 10
        // of 10 Beginner and 0 of 30 Extreme gives 1000 / 40 = 25%, not 50%.
        levelstext.setText("Levels (" + totalfinishedlevelcount * 100 / Math.max(totallevelcount, 1) + "%)");
    }
}
