/*
 * Wraps one BillingClient for an activity. The constructor connects at once, and a successful
 * setup queries details for the given product IDs; the answer is cached and passed to the
 * listener. purchase looks up a cached detail and launches the store flow. The store's answer
 * comes back through onPurchasesUpdated, which consumes each purchase if the last purchase call
 * asked for that, then reports it. The consumable flag is set by purchase and read by the next
 * update, so overlapping purchases share one flag.
 */
package xb;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects Play Billing, queries the details of the given products and reports them, launches a
 * purchase and reports its outcome. A consumable purchase is consumed so it can be bought again.
 */
public class BillingHelper implements BillingClientStateListener, SkuDetailsResponseListener, PurchasesUpdatedListener {

    public interface BillingListener {
        void onPurchase(Purchase purchase, boolean success);

        void onSkuDetails(List<SkuDetails> inAppSkuList, boolean success);
    }

    private final Activity activity;
    private final List<String> productIds;
    private final String type;
    private final BillingListener listener;
    private final BillingClient client;
    /**
     * Starts empty, so purchase launches nothing until a detail query succeeds; a failed query
     * keeps the previous list.
     */
    private List<SkuDetails> skuDetails = new ArrayList<>();
    private boolean consumable;

    public BillingHelper(Activity activity, List<String> productIds, String type, BillingListener listener) {
        this.activity = activity;
        this.productIds = productIds;
        this.type = type;
        this.listener = listener;
        client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // Connecting is asynchronous; details come only after onBillingSetupFinished, and a setup
        // that is not OK never queries, so the listener hears nothing.
        client.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(productIds).setType(type).build(), this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        boolean success = result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null;
        if (success) {
            skuDetails = list;
        }
        // On failure the listener gets an empty list rather than null, together with false.
        listener.onSkuDetails(success ? list : new ArrayList<>(), success);
    }

    public void purchase(String productId, String type, boolean consumable) {
        this.consumable = consumable;
        // Both the SKU and its type must match, e.g. "coins_500" with "inapp"; with no match the
        // method returns without launching, so no purchase report follows.
        for (SkuDetails details : skuDetails) {
            if (details.getSku().equals(productId) && details.getType().equals(type)) {
                client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
                return;
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Any code other than OK, a user cancel included, yields a single onPurchase(null, false).
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            listener.onPurchase(null, false);
            return;
        }
        for (Purchase purchase : purchases) {
            if (consumable) {
                // The listener is told of success right away, before the consume answer arrives.
                client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (consumeResult, token) -> {
                });
            }
            listener.onPurchase(purchase, true);
        }
    }

    public void release() {
        client.endConnection();
    }
}
