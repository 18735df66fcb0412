/*
 * Inflates a layout against an activity's window view, adds it, and then runs the presenter on it,
 * so the presenter's view becomes the first child of that content.
 */
package com.selvofen.sistemasolarinfantojuvenil.orbit.screen.container;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvofen.sistemasolarinfantojuvenil.orbit.planet.PlanetPresenter;

/** Puts a layout into a window of an activity and hands it to its presenter. */
public class PresenterHost
{
    private final PlanetPresenter presenter;

    public PresenterHost( PlanetPresenter presenter )
    {
        this.presenter = presenter;
    }

    public void attach( int layout, int windowId, Activity activity )
    {
        ViewGroup window = activity.findViewById( windowId );
        // With attachToRoot false, the window supplies the layout params, but the adding is left
        // to the next line.
        ViewGroup content = (ViewGroup) LayoutInflater.from( activity ).inflate( layout, window, false );
        window.addView( content );
        presenter.present( content, activity );
    }
}
