/*
 * A face of a SweepMesh; connect copies inside onto each part that it splits off.
 */
package com.selvofen.sistemasolarinfantojuvenil.geometry.sweep;

/** A closed loop of half-edges, each of which has the ring on its left. */
class EdgeRing
{
    /** Next ring in the mesh's list. */
    EdgeRing next;
    /** One half-edge of the ring. */
    HalfEdge edge;
    boolean inside;
}
