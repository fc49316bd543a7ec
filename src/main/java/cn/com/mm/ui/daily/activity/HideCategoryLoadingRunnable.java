/*
 * Hides CategoryActivity's loading view using GONE, so it also stops taking layout space; because
 * it touches a view, it must run on the UI thread.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

final class HideCategoryLoadingRunnable implements Runnable {

    final CategoryActivity activity;

    HideCategoryLoadingRunnable(CategoryActivity categoryactivity)
    {
        activity = categoryactivity;
    }

    @Override
    public final void run()
    {
        activity.loadingView.setVisibility(View.GONE);
    }
}
