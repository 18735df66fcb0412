/*
 * Builds the starting mesh for a sweep: one inside and one outside ring around a simple polygon,
 * each a circular rotNext loop, with both sentinel lists closed on themselves.
 */
package com.selvofen.sistemasolarinfantojuvenil.geometry.sweep;

/** A half-edge mesh: every half-edge in the circular list behind edges, every ring behind rings. */
class SweepMesh
{
    final HalfEdge edges = new HalfEdge();
    final EdgeRing rings = new EdgeRing();

    /**
     * Builds the mesh of one polygon from its vertices, given counterclockwise as x, y pairs: the
     * ring on the left of its edges is inside, the one on their right outside.
     */
    SweepMesh( double... xy )
    {
        EdgeRing inner = new EdgeRing(), outer = new EdgeRing();
        inner.inside = true;
        rings.next = inner;
        inner.next = outer;
        outer.next = rings;
        edges.next = edges;

        // An odd trailing value is dropped. With no full pair, n is 0 and sides[0] throws further
        // down.
        int n = xy.length / 2;
        HalfEdge[] sides = new HalfEdge[n];
        for( int i = 0; i < n; i++ )
        {
            sides[i] = new HalfEdge();
            sides[i].mate = new HalfEdge();
            sides[i].mate.mate = sides[i];
            sides[i].vertex = new SweepVertex( xy[2 * i], xy[2 * i + 1] );
            sides[i].leftRing = inner;
            sides[i].mate.leftRing = outer;
        }
        for( int i = 0; i < n; i++ )
        {
            // following's predecessor on the inside ring is e, so following.prev holds e.mate; on
            // the outside ring the roles swap.
            HalfEdge e = sides[i], following = sides[(i + 1) % n];
            e.mate.vertex = following.vertex;
            e.rotNext = following;
            following.prev = e.mate;
            // The outer ring runs the other way round.
            following.mate.rotNext = e.mate;
            e.mate.prev = following;
            // Each pair is pushed at the head, so the list runs from the last side back to the
            // first and ends at the sentinel.
            e.mate.next = edges.next;
            e.next = e.mate;
            edges.next = e;
        }
        inner.edge = sides[0];
        outer.edge = sides[0].mate;
    }
}
