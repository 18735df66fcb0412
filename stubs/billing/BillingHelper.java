// Stand-in for the in-app billing helper: a billing service is not rebuilt here. It answers
// unpaid: setup succeeds and every inventory it reports holds no purchase.
package billing;

import android.content.Context;
import android.content.Intent;

public class BillingHelper {
    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public static class AsyncInProgressException extends Exception {
    }

    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void setDebugLogging(boolean enable) {
    }

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(0, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryListener listener) throws AsyncInProgressException {
        listener.onQueryInventoryFinished(new BillingResult(0, "Inventory refresh successful."), new Inventory());
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
