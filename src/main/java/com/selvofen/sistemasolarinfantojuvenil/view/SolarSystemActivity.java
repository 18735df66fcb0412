/*
 * Shows the animated orbit view for the whole solar system or one body, sized and zoomed from the
 * "planet", "basesize" and "zoonfactor" extras. The layout is inflated by hand, the
 * SolarSystemView is added to layout_runner, and the control buttons are wired before
 * setContentView. A floating button toggles the control row, which hides itself after seven
 * seconds. The controls change the frame delay, zoom and labels, or open WebViewPlanets for the
 * planet.
 */
package com.selvofen.sistemasolarinfantojuvenil.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selvofen.sistemasolarinfantojuvenil.R;
import com.selvofen.sistemasolarinfantojuvenil.orbit.view.SolarSystemView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SolarSystemActivity extends AppCompatActivity implements View.OnClickListener {

    private int planet, baseSize;
    /**
     * Static, so it is shared by every instance of this activity. It is replaced in onCreate and
     * set to null in onDestroy.
     */
    public static SolarSystemView solarSystemView;
    private double zoomFactor;
    private String language;
    private TextView backButton,fastButton, slowButton, zoomInButton, zoomOutButton, labelsButton, showInfoButton;
    private boolean controlsVisible = false;
    /**
     * The pending auto-hide task, kept so that the next toggle can cancel it.
     */
    private Runnable hideControls;

    /**
     * Visibility is read from the layout rather than from controlsVisible, so the auto-hide
     * runnable setting GONE keeps the two in step. Any pending auto-hide is removed first, so
     * reopening the controls restarts the full 7000 ms instead of closing early.
     */
    private void toggleControls(final LinearLayout controlsLayout, final FloatingActionButton fab, final View v) {

        // Alterna a exibicao dos controles a cada click no FAB
        controlsVisible = (controlsLayout.getVisibility() == View.GONE);
        

        controlsLayout.removeCallbacks(hideControls);
        if(controlsVisible) {
            controlsLayout.postDelayed(hideControls = new Runnable() {
                @Override
                public void run() {
                    controlsLayout.setVisibility(View.GONE);
                    fab.show();
                }
            },7000);

            fab.hide();
            controlsLayout.setVisibility(View.VISIBLE);
        } else {
            controlsLayout.setVisibility(View.GONE);
            fab.show();
            controlsVisible = false;
        }
    }


    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstantceState){
        super.onCreate(savedInstantceState);

        Bundle extras = getIntent().getExtras();
        // Defaults apply per missing key: -1, 10 and 1. With no extras at all, the fields keep
        // their Java defaults: planet 0, baseSize 0 and zoomFactor 0.0.
        if(extras!=null) {
            language = extras.getString("language");
            planet = extras.getInt("planet", -1);
            baseSize = extras.getInt("basesize", 10);
            zoomFactor = extras.getDouble("zoonfactor", 1);
        }


        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, hence the lint suppression. Views are looked up on root
        // because setContentView only runs at the end.
        final View root = li.inflate(R.layout.solarsystem_activity, null, false);



        String[] planets = getResources().getStringArray(R.array.planets_with_names);

        RelativeLayout layoutRoot = root.findViewById(R.id.layout_runner);
        final LinearLayout controlsLayout = root.findViewById(R.id.controls_layout);
        controlsLayout.setVisibility(View.GONE);

        // Replaces the shared static view with one for this planet and base size.
        solarSystemView = new SolarSystemView(SolarSystemActivity.this,planet,baseSize,0);

        String planetStr = getString(R.string.about_text) + " " + getString(R.string.solar_system_text);
        // A single-body view scales a positive factor by 1/1.1, the zoom-out step, so Mercury's 6
        // becomes about 5.45; zero or negative factors pass unchanged. Such a view also turns
        // labels on and names the body in the about text, while -1 keeps the solar system text.
        if(planet != -1) {
            if(zoomFactor > 0 ) {
                SolarSystemActivity.solarSystemView.setZoom(0.90909090909090909091 * zoomFactor);
            } else {

                SolarSystemActivity.solarSystemView.setZoom(zoomFactor);
            }
            solarSystemView.showLabels = true;

            planetStr = getString(R.string.about_text) + " " + planets[planet];
        }

        solarSystemView.setBackgroundResource(R.drawable.skybg);
        layoutRoot.addView(SolarSystemActivity.solarSystemView);

        // Controles. Contamos com botao para voltar ao menu, aumentar/diminuir velocidade, zoom, inserir rotulos, como
        // exibir mais informacoes sobre o planeta

        backButton = root.findViewById(R.id.btn_back_to_menu);

        backButton.setOnClickListener(SolarSystemActivity.this);


        fastButton = root.findViewById(R.id.btn_fast);
        fastButton.setOnClickListener(SolarSystemActivity.this);

        slowButton = root.findViewById(R.id.btn_slow);
        slowButton.setOnClickListener(SolarSystemActivity.this);

        zoomOutButton = root.findViewById(R.id.btn_zoomout);
        zoomOutButton.setOnClickListener(SolarSystemActivity.this);

        zoomInButton = root.findViewById(R.id.btn_zoomin);
        zoomInButton.setOnClickListener(SolarSystemActivity.this);



        labelsButton = root.findViewById(R.id.btn_rotulos);
        labelsButton.setOnClickListener(SolarSystemActivity.this);

        showInfoButton = root.findViewById(R.id.btn_showinfo);
        showInfoButton.setText(planetStr);
        showInfoButton.setOnClickListener(SolarSystemActivity.this);


        final FloatingActionButton fab = root.findViewById(R.id.fab);
        // FAB
        fab.setOnClickListener(v -> {
            toggleControls(controlsLayout, fab, v);
        });

        setContentView(root);
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        solarSystemView = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
       if(backButton.equals(v)) {

           finish();
       } else if (fastButton.equals(v)) {
           // 0.8333... is 1/1.2, the reciprocal of the slow button's factor.
           long currentDelay = solarSystemView.adjustFrameDelay(0.83333333333333333333);
           // -2 indica que a velocidade maxima ja foi atingida
           if(currentDelay == -2) {
               Toast.makeText(this, "Maximum speed. Can't increase further", Toast.LENGTH_SHORT).show();
           }
       } else if(slowButton.equals(v)) {
           solarSystemView.adjustFrameDelay(1.2);

       } else if (zoomInButton.equals(v)) {
           // Zoom in and zoom out use reciprocal steps, 1.1 and 1/1.1.
           solarSystemView.setZoom(1.1);


       } else if(zoomOutButton.equals(v)) {
           solarSystemView.setZoom(0.90909090909090909091);


       } else if(labelsButton.equals(v)) {
           // Flips the labels flag directly on the shared view.
           solarSystemView.showLabels =! solarSystemView.showLabels;
       }else if(showInfoButton.equals(v)) {
            // Opens WebViewPlanets with this screen's planet and language, the same extras
            // PlanetsActivity sends from its about button.
            Bundle extras = new Bundle();
            extras.putInt("planet", planet);
            extras.putString("language", language);
            Intent it = new Intent(this, WebViewPlanets.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtras(extras);
            startActivity(it);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
     @Override
    public void onResume() {
        super.onResume();
    }
}
