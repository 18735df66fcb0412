/*
 * Splits one ring of a SweepMesh in two by linking in a new edge pair, and checks a half-edge's
 * links. connect updates rotNext, prev, leftRing, the ring list and the half-edge list together,
 * and validate tests the pointer rules that those updates keep.
 */
package com.selvofen.sistemasolarinfantojuvenil.geometry.sweep;

/** Changes and checks of a SweepMesh's half-edges. */
class EdgeOps
{
    /**
     * Adds an edge from a's far end to b's origin across the ring that both lie on, splitting it
     * in two. The new half-edge follows a and is followed by b; the part that it bounds gets a new
     * ring, linked just after the old one, and its mate keeps the old ring with the other part.
     * @return The new half-edge.
     */
    static HalfEdge connect( HalfEdge a, HalfEdge b )
    {
        EdgeRing ring = a.leftRing;
        // before is b's predecessor on the ring. Example: on the ring h0→h1→h2→h3, connect(h0, h3)
        // leaves the loops h0→e→h3 and mate→h1→h2.
        HalfEdge after = a.rotNext, before = b.prev.mate;
        HalfEdge e = new HalfEdge(), mate = new HalfEdge();
        e.mate = mate;
        mate.mate = e;
        e.vertex = a.mate.vertex;
        mate.vertex = b.vertex;

        a.rotNext = e;
        e.rotNext = b;
        // b must lie beyond a's successor, since otherwise before is a itself.
        before.rotNext = mate;
        mate.rotNext = after;
        e.prev = a.mate;
        b.prev = mate;
        mate.prev = before.mate;
        after.prev = e;

        EdgeRing part = new EdgeRing();
        part.inside = ring.inside;
        part.edge = e;
        part.next = ring.next;
        ring.next = part;
        // The ring's old edge may now sit in e's loop, so the ring is pointed at mate, which stays
        // on the old side.
        ring.edge = mate;
        mate.leftRing = ring;
        HalfEdge walk = e;
        do {
            walk.leftRing = part;
            walk = walk.rotNext;
        } while( walk != e );

        mate.next = a.next;
        e.next = mate;
        a.next = e;
        return e;
    }

    /**
     * Whether e is a well-formed half-edge: its mate's mate is e, the half-edge before it on its
     * ring leads back to it, and both of its sides have a ring.
     */
    static boolean validate( HalfEdge e )
    {
        return e.mate.mate == e && e.prev.mate.rotNext == e && e.leftRing != null && e.mate.leftRing != null;
    }
}
