package e5;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.e2_2;

// Stand-in for an ad SDK internal: an ad web view; o is the WebView, Q() its client.
public class c60 implements d2_2 {
    public final WebView o;
    private final e2_2 client = new e2_2();

    public c60(Context context) {
        o = new WebView(context);
    }

    public r60 Q() {
        return client;
    }
}
