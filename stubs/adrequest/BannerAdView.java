package adrequest;

import android.content.Context;
import android.widget.FrameLayout;

// Stand-in for the ad SDK's banner view: loading succeeds at once and tells its listener.
public class BannerAdView extends FrameLayout {
    public u3.b_2 listener;
    public boolean loaded;

    public BannerAdView(Context c) {
        super(c);
    }

    public void setAdListener(u3.b_2 l) {
        listener = l;
    }

    /**
     * Ignores the request and always succeeds without any network, unlike the real banner.
     */
    public void loadAd(AdRequestSpec request) {
        loaded = true;
        if (listener != null) {
            listener.e();
        }
    }
}
