// Stand-in for the billing helper's inventory: the stand-in answers unpaid, so it holds no purchase.
package billing;

public class Inventory {
    public Purchase getPurchase(String sku) {
        return null;
    }
}
