package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the billing library's purchase: one product id, a token, an acknowledged flag.
public class Purchase {
    public final String productId;
    public final String token;
    public boolean acknowledged;

    public Purchase(String productId) {
        this.productId = productId;
        // The token is built from the id; the real store issues its own.
        this.token = "token-" + productId;
    }

    /** Its product ids. */
    public List<String> c() {
        List<String> ids = new ArrayList<>();
        ids.add(productId);
        return ids;
    }

    public String getPurchaseToken() {
        return token;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
