package com.selvofen.sistemasolarinfantojuvenil.geometry.sweep;

class MeshSweep {
    public static boolean assignSigns( SweepMesh m, int topSign, boolean preCheck )
    {
        for( HalfEdge e = m.edges.next; e != m.edges; ) // Iterate over all edges
        {
            // next is read before the edge is handed to EdgeOps, so the walk goes on from the
            // original successor.
            HalfEdge next = e.next;
            int winding = 0;
            // The sign is set only where the rings on the two sides differ in inside: topSign when
            // e.leftRing is inside, -topSign otherwise. With equal sides and no preCheck the sign
            // becomes 0.
            if( e.mate.leftRing.inside != e.leftRing.inside )
                winding = e.leftRing.inside ? topSign : -topSign;
            else
                if( preCheck )
                {
                    // The edge is handed to EdgeOps and its sign is left untouched
                    if( !EdgeOps.validate( e ) )
                        return false;
                    e = next;
                    continue;
                }
            e.sign = winding;
            e = next;
        }
        return true;
    }

    public static boolean checkBoundaryEdges( SweepMesh m, boolean guarded ) // Triangulates every ring that is marked inside.
    {
        for( EdgeRing ring = m.rings.next; ring != m.rings; ) // Iterate over all rings
        {
            EdgeRing next  = ring.next;
            if( ring.inside )
                if( !triangulateRing( ring, guarded ) )
                    return false;
            ring = next;
        }
        return true;
    }

    static boolean triangulateRing( EdgeRing ring, boolean guarded )
    {
        HalfEdge fwd = ring.edge;
        // Step fwd back along prev.mate while its mate's vertex sorts before its own, so the next
        // loop starts from a low point of the ring.
        while( SweepPredicates.isLess( fwd.mate.vertex, fwd.vertex ) )
            fwd = fwd.prev.mate;

        // Move fwd to the end of the ascending chain
        while( SweepPredicates.isLess( fwd.vertex, fwd.mate.vertex ) )
            fwd = fwd.rotNext;
        HalfEdge bwd = fwd.prev.mate;

        boolean problematic = false;
        while( fwd.rotNext != bwd ) // Move fwd and bwd until they meet again
        {
            if( guarded && !problematic )
            {
                // A cosine at or below -0.99999 is within about 0.26° of a straight angle. Runs of
                // such nearly straight vertices are stepped over, and problematic blocks a second
                // skip until a connect clears it.
                if( SweepPredicates.cosine( bwd.rotNext.vertex, bwd.vertex, bwd.rotNext.rotNext.vertex ) <= -0.99999 )
                {
                    do {
                        bwd = bwd.prev.mate;
                        // Stop as soon as the two chains meet, so bwd never passes fwd.
                        if( fwd.rotNext == bwd )
                            break;
                    } while( SweepPredicates.cosine( bwd.rotNext.vertex, bwd.vertex, bwd.rotNext.rotNext.vertex ) <= -0.99999 );
                    problematic = true;
                } else if( SweepPredicates.cosine( fwd.prev.mate.vertex, fwd.vertex, fwd.prev.mate.prev.mate.vertex ) <= -0.99999 )
                {
                    do {
                        fwd = fwd.rotNext;
                        if( fwd.rotNext == bwd )
                            break;
                    } while( SweepPredicates.cosine( fwd.prev.mate.vertex, fwd.vertex, fwd.prev.mate.prev.mate.vertex ) <= -0.99999 );
                    problematic = true;
                }
                if( fwd.rotNext == bwd )
                    break;
            }

            // Advance the side whose next vertex sorts first. Connect back on that side while the
            // next edge goes left (right on the fwd side) or turn is at or below zero (at or above
            // zero on the fwd side).
            if( SweepPredicates.isLess( fwd.mate.vertex, bwd.vertex ) )
            {
                while( (bwd.rotNext != fwd)
                      && (SweepPredicates.goesLeft( bwd.rotNext ) || SweepPredicates.turn( bwd.vertex, bwd.mate.vertex, bwd.rotNext.mate.vertex ) <= 0.0) )
                {
                    bwd = EdgeOps.connect( bwd.rotNext, bwd ).mate;
                    problematic = false;
                }
                bwd = bwd.prev.mate;
            }
            else
            {
                while( (bwd.rotNext != fwd)
                       && (SweepPredicates.goesRight( fwd.prev.mate ) || SweepPredicates.turn( fwd.mate.vertex, fwd.vertex, fwd.prev.mate.vertex ) >= 0.0) )
                {
                    fwd = EdgeOps.connect( fwd, fwd.prev.mate ).mate;
                    problematic = false;
                }
                fwd = fwd.rotNext;
            }
        }

        // Now complete the triangulation
        while( bwd.rotNext.rotNext != fwd )
            bwd = EdgeOps.connect( bwd.rotNext, bwd ).mate;

        return true;
    }
}
