/*
 * Shows planet 2 through PlanetPresenter, with base size 20 and zoom 4.
 */
package com.selvofen.sistemasolarinfantojuvenil.orbit.planet;

/** Presents Earth, planet 2 of SolarSystemView. */
public class EarthPresenter extends PlanetPresenter
{
    public EarthPresenter()
    {
        super( 2, 20, 4 );
    }
}
