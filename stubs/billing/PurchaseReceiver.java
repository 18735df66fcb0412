// Stand-in for the billing helper's receiver of purchase-update broadcasts: it tells its listener
// of each broadcast that it receives.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PurchaseReceiver extends BroadcastReceiver {
    public interface PurchaseReceiverListener {
        void onBroadcastReceived();
    }

    private final PurchaseReceiverListener listener;

    public PurchaseReceiver(PurchaseReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onBroadcastReceived();
    }
}
