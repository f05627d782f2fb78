/*
 * Start screen that counts its launches and routes the player onward. Each onCreate raises the
 * "AP" counter in CustomSettings, and both the Menu button and the icon then open the menu once
 * "Tutorial" is "Yes", or the tutorial otherwise.
 */
package com.example.rick.elgob;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class Title extends AppCompatActivity {

    SharedPreferences CustomSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_title);
        CustomSettings = getSharedPreferences("CustomSettings", MODE_PRIVATE);
        SharedPreferences.Editor editor = CustomSettings.edit();
        // "AP" is stored as a string; with no stored value it starts from "0", so the first run
        // saves "1". commit writes synchronously before the listeners are set up.
        int AP = Integer.parseInt(CustomSettings.getString("AP", "0")) + 1;
        editor.putString("AP", Integer.toString(AP));
        editor.commit();

        Menu();
    }

    public void Menu() {
        Button menu = (Button) this.findViewById(R.id.Menu);
        assert menu != null;
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read on each tap, so a change to the stored value takes effect
                // without recreating this screen; the icon handler below makes the same choice.
                if(CustomSettings.getString("Tutorial", "No").equals("Yes"))
                {
                    Intent Menu = new Intent("com.example.rick.elgob.Menu");
                    startActivity(Menu);
                }
                else
                {
                    Intent Tutorial = new Intent("com.example.rick.elgob.Tutorial");
                    startActivity(Tutorial);
                }
            }
        });

        ImageButton icon = (ImageButton) this.findViewById(R.id.icon);
        assert icon != null;
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CustomSettings.getString("Tutorial", "No").equals("Yes"))
                {
                    Intent Menu = new Intent("com.example.rick.elgob.Menu");
                    startActivity(Menu);
                }
                else
                {
                    Intent Tutorial = new Intent("com.example.rick.elgob.Tutorial");
                    startActivity(Tutorial);
                }
            }
        });
    }
}
