/*
 * A half-edge record whose links SweepMesh and EdgeOps.connect keep consistent, and which
 * EdgeOps.validate checks.
 */
package com.selvofen.sistemasolarinfantojuvenil.geometry.sweep;

/** One side of an edge of a SweepMesh, running from vertex to mate.vertex. */
class HalfEdge
{
    /** Next half-edge in the mesh's list. */
    HalfEdge next;
    /** The same edge run the other way. */
    HalfEdge mate;
    /** The ring on the left of this half-edge. */
    EdgeRing leftRing;
    /** Origin of this half-edge. */
    SweepVertex vertex;
    /** Next half-edge along the left ring. */
    HalfEdge rotNext;
    /** Mate of the half-edge before this one along the left ring. */
    HalfEdge prev;
    /**
     * Set by MeshSweep.assignSigns; among nonzero signs, MeshSweepTest expects it positive exactly
     * where the left ring is inside.
     */
    int sign;
}
