/*
 * Checks MeshSweep on one nine-vertex ring: that the triangulation, guarded or not, covers the
 * ring with counterclockwise triangles, and that sign assignment marks boundary and diagonal
 * half-edges as expected.
 */
package com.selvofen.sistemasolarinfantojuvenil.geometry.sweep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MeshSweepTest {
    /** An x-monotone ring, reflex at (10, 3), with a run of straight vertices from (4, 0) to (10, 3); its area is 43. */
    private static final double[] POLYGON = {0, 2, 2, 1, 4, 0, 6, 1, 8, 2, 10, 3, 12, 0, 14, 4, 7, 6};

    private static SweepMesh triangulated(boolean guarded) {
        SweepMesh mesh = new SweepMesh(POLYGON);
        assertTrue(MeshSweep.checkBoundaryEdges(mesh, guarded));
        return mesh;
    }

    private static void assertTrianglesCoverRing(boolean guarded) {
        SweepMesh mesh = triangulated(guarded);
        int triangles = 0;
        double area = 0;
        for (EdgeRing ring = mesh.rings.next; ring != mesh.rings; ring = ring.next) {
            if (!ring.inside)
                continue;
            HalfEdge a = ring.edge, b = a.rotNext, c = b.rotNext;
            // The ring closes after three steps, so it is a triangle.
            assertSame(a, c.rotNext);
            assertTrue(a.leftRing == ring && b.leftRing == ring && c.leftRing == ring);
            // This is twice the signed area of a, b, c, so a positive value means the triangle is
            // counterclockwise.
            double twice = (b.vertex.x - a.vertex.x) * (c.vertex.y - a.vertex.y)
                    - (c.vertex.x - a.vertex.x) * (b.vertex.y - a.vertex.y);
            assertTrue(twice > 0);
            area += twice / 2;
            triangles++;
        }
        // A triangulation of 9 vertices has 9 - 2 = 7 triangles, and their areas must add up to
        // the shoelace area of 43.
        assertEquals(POLYGON.length / 2 - 2, triangles);
        assertEquals(43, area, 1e-9);
    }

    @Test
    public void concaveRingTriangulatesCounterclockwise() {
        assertTrianglesCoverRing(false);
    }

    @Test
    public void guardedWalkStepsOverStraightRun() {
        assertTrianglesCoverRing(true);
    }

    @Test
    public void signsFollowInsideOfBothSides() {
        SweepMesh mesh = triangulated(false);
        assertTrue(MeshSweep.assignSigns(mesh, 2, false));
        int[] counts = new int[5];
        for (HalfEdge e = mesh.edges.next; e != mesh.edges; e = e.next) {
            // Signs run from -2 to 2, so sign + 2 indexes counts.
            counts[e.sign + 2]++;
            if (e.sign != 0)
                assertEquals(e.sign > 0, e.leftRing.inside);
        }
        // 9 half-edges get 2 and their 9 mates get -2. The remaining 12, both sides of the 9 - 3 =
        // 6 diagonals, get 0, for 30 in all.
        assertEquals(9, counts[4]);
        assertEquals(9, counts[0]);
        assertEquals(2 * 6, counts[2]);
    }

    @Test
    public void preCheckKeepsDiagonalSignsAndFailsOnBrokenLink() {
        SweepMesh mesh = triangulated(false);
        HalfEdge diagonal = null;
        for (HalfEdge e = mesh.edges.next; e != mesh.edges; e = e.next) {
            e.sign = 7;
            // Only a diagonal has an inside ring on both of its sides.
            if (e.leftRing.inside && e.mate.leftRing.inside)
                diagonal = e;
        }
        // With the pre-check on, the test expects the diagonal's sign to stay as it was set.
        assertTrue(MeshSweep.assignSigns(mesh, 1, true));
        assertEquals(7, diagonal.sign);

        // diagonal.prev.mate.rotNext no longer leads back to the diagonal, so the pre-check is
        // expected to fail.
        diagonal.prev = diagonal;
        assertFalse(MeshSweep.assignSigns(mesh, 1, true));
    }
}
