/*
 * Runs on the UI thread to report a network error: shows the net_error string resource in a long
 * centred toast, then hides the category screen's loading view.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.R;

/**
 * Shows a notice toast and hides the loading view.
 */
final class CategoryHideToast implements Runnable {
    final CategoryActivity activity;

    CategoryHideToast(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast t = Toast.makeText(this.activity,
                R.string.net_error, Toast.LENGTH_LONG);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
