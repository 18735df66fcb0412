/*
 * Builds a seven-vertex counterclockwise polygon of area 16, triangulates it, and prints each
 * inside ring as three corners; it then signs every half-edge and prints the result.
 */
package com.selvofen.sistemasolarinfantojuvenil.geometry.sweep;

/** Example: triangulates an x-monotone polygon with MeshSweep, then prints the signs of its edges. */
class SweepExample
{
    public static void main( String[] args )
    {
        SweepMesh mesh = new SweepMesh( 0, 0, 2, 1, 4, 0, 6, 2, 4, 4, 2, 3, 0, 4 );
        MeshSweep.checkBoundaryEdges( mesh, false );
        // The walk starts and ends at the sentinel. Inside rings are printed as triangles read
        // through three rotNext steps, and the outside ring is skipped.
        for( EdgeRing ring = mesh.rings.next; ring != mesh.rings; ring = ring.next )
            if( ring.inside )
                System.out.println( "triangle " + point( ring.edge ) + " " + point( ring.edge.rotNext )
                        + " " + point( ring.edge.rotNext.rotNext ) );

        MeshSweep.assignSigns( mesh, 1, false );
        for( HalfEdge e = mesh.edges.next; e != mesh.edges; e = e.next )
            System.out.println( "edge " + point( e ) + " -> " + point( e.mate ) + " sign " + e.sign );
    }

    private static String point( HalfEdge e )
    {
        return "(" + e.vertex.x + ", " + e.vertex.y + ")";
    }
}
