/*
 * Shows the tutorial screen, whose one button marks the tutorial as taken in CustomSettings and
 * then opens the puzzle screen on beginner level 1, passing the same "Diff" and "LV" extras as the
 * level list.
 */
package com.example.rick.elgob;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Tutorial extends AppCompatActivity {

    SharedPreferences CustomSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        CustomSettings = getSharedPreferences("CustomSettings", MODE_PRIVATE);

        play();
    }

    /**
     * The flag is committed before the level starts, so it is stored even if the player never
     * returns to this screen.
     */
    public void play() {
        Button tutbutton = (Button) findViewById(R.id.tutbutton);
        tutbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From now on Title's buttons open Menu instead of this screen.
                SharedPreferences.Editor editor = CustomSettings.edit();
                editor.putString("Tutorial", "Yes");
                editor.commit();

                // B1 is the level that Settings resets for the tutorial.
                Intent Prog = new Intent("com.example.rick.elgob.Program");
                Prog.putExtra("Diff", "B");
                Prog.putExtra("LV", "1");
                startActivity(Prog);
            }
        });
    }
}
