/*
 * Shows a bundled HTML page, in a full-screen WebView, for the body that the launch intent names.
 */
package com.selvofen.sistemasolarinfantojuvenil.view;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewPlanets extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        // Without extras, or without a planet extra, -1 selects the whole solar system page.
        int planet = -1;
        String language = null;
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            planet = extras.getInt("planet", -1);
            language = extras.getString("language");
        }

        // As paginas existem em ingles e portugues; outro idioma mostra a pagina em ingles
        if(!"pt".equals(language)) {
            language = "en";
        }
        // For example, planet 4 with pt loads pages/pt/planet4.html, and no planet with any other
        // language loads pages/en/solar_system.html.
        String page = planet == -1 ? "solar_system" : "planet" + planet;
        webView.loadUrl("file:///android_asset/pages/" + language + "/" + page + ".html");
    }
}
