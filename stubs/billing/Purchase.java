// Stand-in for a billing purchase, of which the stand-in's inventory holds none.
package billing;

public class Purchase {
    private String details;

    public String getDetails() {
        return details;
    }
}
