package e5;

import android.net.Uri;

import java.util.List;

// Stand-in for an ad SDK internal: an ad request's filter, a Uri and two lists.
public class a3_2 {
    public final Uri uri;
    public final List<?> a;
    public final List<?> b;

    public a3_2(Uri uri, List<?> a, List<?> b) {
        this.uri = uri;
        this.a = a;
        this.b = b;
    }
}
