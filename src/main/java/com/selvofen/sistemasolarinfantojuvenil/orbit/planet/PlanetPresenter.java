/*
 * Builds a SolarSystemView for one planet index, with labels on, and adds it to the given content;
 * subclasses fix the planet, base size and zoom. The activity is held from present until destroy
 * and is used by onBackPressed, so onBackPressed must come after present and before destroy.
 */
package com.selvofen.sistemasolarinfantojuvenil.orbit.planet;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.selvofen.sistemasolarinfantojuvenil.orbit.view.SolarSystemView;

/**
 * Presents one planet of {@link SolarSystemView} on its orbit, with its label, in the content that
 * PresenterHost hands it.
 */
public abstract class PlanetPresenter
{
    private final int planet, baseSize;
    private final double zoom;
    private Activity activity;

    protected PlanetPresenter( int planet, int baseSize, double zoom )
    {
        this.planet = planet;
        this.baseSize = baseSize;
        this.zoom = zoom;
    }

    public void present( ViewGroup content, Activity activity )
    {
        this.activity = activity;
        // PlanetsActivityTest expects only this planet's angle to move in the resulting view.
        SolarSystemView solarSystemView = new SolarSystemView( activity, planet, baseSize, 0 );
        solarSystemView.setZoom( zoom );
        solarSystemView.showLabels = true;
        content.addView( solarSystemView );
    }

    public void onBackPressed()
    {
        activity.finish();
    }

    public void destroy()
    {
        activity = null;
    }

    // Nothing of the planet's view depends on these.
    public void onNewIntent( Intent intent ) { }

    public void onActivityResult( int requestCode, int resultCode, Intent intent ) { }

    public void onRequestPermissionsResult( int requestCode, String[] perms, int[] grantResults ) { }
}
