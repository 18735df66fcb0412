/*
 * An immutable coordinate pair; SweepPredicates orders vertices by x, then y.
 */
package com.selvofen.sistemasolarinfantojuvenil.geometry.sweep;

/** A vertex of a SweepMesh. */
class SweepVertex
{
    final double x, y;

    SweepVertex( double x, double y )
    {
        this.x = x;
        this.y = y;
    }
}
