/*
 * Shows one body's screen. It reads "language" and "planet" from the launching intent, labels an
 * about button with the body's name, and opens WebViewPlanets from that button. Only Earth (2) and
 * Mars (3) get a presenter, which a PresenterHost attaches into the planet_window view. The back
 * key, new intents, activity results and permission answers are then forwarded to the presenter
 * for the current planet, and skipped when it is null or the planet has none.
 */
package com.selvofen.sistemasolarinfantojuvenil.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvofen.sistemasolarinfantojuvenil.R;
import com.selvofen.sistemasolarinfantojuvenil.orbit.planet.EarthPresenter;
import com.selvofen.sistemasolarinfantojuvenil.orbit.planet.MarsPresenter;
import com.selvofen.sistemasolarinfantojuvenil.orbit.screen.container.PresenterHost;

public class PlanetsActivity extends AppCompatActivity  implements View.OnClickListener{

    private int planet;
    private TextView aboutButton;
    private String language;
    private MarsPresenter marsPresenter;
    private EarthPresenter earthPresenter;
    private PresenterHost presenterHost;

    /**
     * Used by the back button to finish this screen.
     */
    private void closeScreen (View v) {
        finish();
    }

    @Override
    protected void onCreate (Bundle savedInstantceState) {
        super.onCreate(savedInstantceState);
        setContentView(R.layout.planets_activity);

        Bundle extras = getIntent().getExtras();
        // Without extras, planet keeps its default of 0 and language stays null.
        if(extras!=null) {
            language = extras.getString("language");
            planet = extras.getInt("planet");
        }



        // Referencia p/ Botao

        aboutButton = findViewById(R.id.btn_about_planet);
        TextView backButton = findViewById(R.id.btn_back_to_menu);



        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               closeScreen(v);
            }
        });

        String [] planets = getResources().getStringArray(R.array.planets_with_names);
        // Planet -1 uses the solar system text. Any other value indexes planets_with_names and
        // must be in range; for example, 2 gives the third entry.
        String planetName = planet == -1? getString(R.string.solar_system_text) : planets[planet];

        String about = getString(R.string.about_text) + " " + planetName;

        aboutButton.setText(about);


        aboutButton.setOnClickListener(this);

        // Other planets get no presenter, so presenterHost stays null and nothing is attached to
        // planet_window.
        switch (planet) {
            case 2:
                earthPresenter = new EarthPresenter();
                presenterHost = new PresenterHost(earthPresenter);
                break;

            case 3:
                marsPresenter = new MarsPresenter();
                presenterHost = new PresenterHost(marsPresenter);
                break;
        }
        if(presenterHost != null) {
            presenterHost.attach(R.layout.content_planets, R.id.planet_window, this);
        }

    }


    /**
     * super is not called, so the system back key never finishes this screen; it only reaches the
     * Earth or Mars presenter, and closing is left to the back button.
     */
    @Override
    public void onBackPressed() {
        switch(planet) {
            case 2:
                if(earthPresenter == null) return;
                 earthPresenter.onBackPressed();
                break;

            case 3:
                if(marsPresenter == null) return;
                marsPresenter.onBackPressed();
                break;
        }
    }


    /**
     * Opens WebViewPlanets with the same planet and language extras that this screen received.
     */
    @Override
    public void onClick(View v) {
        if (v == aboutButton) {

            Bundle extras = new Bundle();
            extras.putInt("planet", planet);
            extras.putString("language", language);
            Intent it = new Intent(this, WebViewPlanets.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtras(extras);
            startActivity(it);


        }
    }


    /**
     * The matching presenter is always created in onCreate for planet 2 or 3, so it is not null
     * here. It is set to null after destroy.
     */
    @Override
    public void onDestroy() {
        switch(planet) {
            case 2:
                earthPresenter.destroy();
                earthPresenter = null;
                break;

            case 3:
                marsPresenter.destroy();
                marsPresenter = null;
                break;
        }
        super.onDestroy();
    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        switch(planet) {
            case 2:
                if(earthPresenter == null) return;
                earthPresenter.onNewIntent(intent);
                break;

            case 3:
                if(marsPresenter == null) return;
                marsPresenter.onNewIntent(intent);
                break;
        }

    }

    /**
     * Results go only to the active presenter; super is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch(planet) {
            case 2:
                if(earthPresenter == null) return;
                earthPresenter.onActivityResult(requestCode, resultCode, intent);
                break;

            case 3:
                if(marsPresenter == null) return;
                marsPresenter.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String [] perms, int [] grantResults) {
        switch(planet) {
            case 2:
                if(earthPresenter == null) return;
                earthPresenter.onRequestPermissionsResult(requestCode, perms, grantResults);
                break;

            case 3:
                if(marsPresenter == null) return;
                marsPresenter.onRequestPermissionsResult(requestCode, perms, grantResults);
                break;
        }

    }
}
