package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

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
                2131034245, 1);
        t.setGravity(17, 0, 0);
        t.show();
        this.activity.loadingView.setVisibility(8);
    }
}
