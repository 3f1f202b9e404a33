package e5;

import android.view.View;

// Stand-in for an ad SDK internal: the handler that a view is handed to.
public interface d0_2 {
    void a(View view);
}
