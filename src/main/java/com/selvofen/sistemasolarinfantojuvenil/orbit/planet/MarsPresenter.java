/*
 * Shows planet 3 through PlanetPresenter, with base size 20 and zoom 2.5.
 */
package com.selvofen.sistemasolarinfantojuvenil.orbit.planet;

/** Presents Mars, planet 3 of SolarSystemView. */
public class MarsPresenter extends PlanetPresenter
{
    public MarsPresenter()
    {
        super( 3, 20, 2.5 );
    }
}
