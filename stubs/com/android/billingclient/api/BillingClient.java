package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import c2.b_2;
import c2.e_2;
import c2.g_2;

// Stand-in for the billing library's client. It answers unpaid: no prices, a purchase is
// canceled and nothing becomes owned; only a test's own call to reportPurchase adds a purchase.
public class BillingClient {
    /** What the store says is owned. */
    public static final List<Purchase> owned = new ArrayList<>();
    static BillingClient latest;

    public final Context context;
    public final b_2 listener;

    public BillingClient(Context context, b_2 listener) {
        this.context = context;
        this.listener = listener;
        latest = this;
    }

    /**
     * Runs onReady at once on the caller's thread; the real client connects asynchronously.
     */
    public void startConnection(Runnable onReady) {
        onReady.run();
    }

    /** The price of a product, or null: the store offers no prices here. */
    public String getPrice(String sku) {
        return null;
    }

    public void launchPurchase(Activity activity, String sku) {
        listener.a(new e_2(1));
    }

    public List<Purchase> queryPurchases() {
        return new ArrayList<>(owned);
    }

    public void acknowledge(Purchase p) {
        p.acknowledged = true;
    }

    /**
     * Always reports success (0), without checking that the purchase was owned.
     */
    public void consume(Purchase p, g_2 l) {
        owned.remove(p);
        l.a(new e_2(0), p.getPurchaseToken());
    }

    /** Only for a test's own call: the store reports that a product was bought. */
    public static void reportPurchase(String productId) {
        owned.add(new Purchase(productId));
        if (latest != null) {
            latest.listener.a(new e_2(0));
        }
    }
}
