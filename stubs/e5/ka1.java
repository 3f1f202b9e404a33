package e5;

import android.view.View;

// Stand-in for an ad SDK internal: something a view is handed to.
public interface ka1 {
    void b(View view);
}
