/*
 * Comparison and angle tests on raw doubles, with no tolerance, that the sweep uses to order
 * vertices and classify bends.
 */
package com.selvofen.sistemasolarinfantojuvenil.geometry.sweep;

/** Geometric tests of the sweep: vertex order, bends and nearly straight vertices. */
class SweepPredicates
{
    /** Whether u sorts before v, by x, then y. */
    static boolean isLess( SweepVertex u, SweepVertex v )
    {
        return u.x < v.x || (u.x == v.x && u.y < v.y);
    }

    /** The bend a→b→c: positive clockwise, negative counterclockwise, 0 straight. */
    static double turn( SweepVertex a, SweepVertex b, SweepVertex c )
    {
        // This is the negated cross product of a→b and b→c. For example, (0,0), (1,0), (1,1) gives
        // 0·0 - 1·1 = -1, which is a left turn.
        return (b.y - a.y) * (c.x - b.x) - (b.x - a.x) * (c.y - b.y);
    }

    /** The cosine of the angle at a between a→b and a→c: -1 where a lies straight between b and c. */
    static double cosine( SweepVertex a, SweepVertex b, SweepVertex c )
    {
        double ux = b.x - a.x, uy = b.y - a.y, vx = c.x - a.x, vy = c.y - a.y;
        // If b or c equals a, this is 0/0, which gives NaN.
        return (ux * vx + uy * vy) / Math.sqrt( (ux * ux + uy * uy) * (vx * vx + vy * vy) );
    }

    /** Whether e runs backwards: its far end sorts before its origin. */
    static boolean goesLeft( HalfEdge e )
    {
        // Equal ends make both goesLeft and goesRight false.
        return isLess( e.mate.vertex, e.vertex );
    }

    /** Whether e runs forwards: its origin sorts before its far end. */
    static boolean goesRight( HalfEdge e )
    {
        return isLess( e.vertex, e.mate.vertex );
    }
}
