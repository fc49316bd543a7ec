/*
 * Runnable for CategoryActivity that hides the loading view and shows the title view, so the title
 * replaces the loading indicator.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

final class CategoryShowList implements Runnable {
    
    final CategoryActivity activity;
    
    CategoryShowList(CategoryActivity activity) {
        this.activity = activity;
    }
    
    public final void run() {
        activity.loadingView.setVisibility(View.GONE);
        activity.titleView.setVisibility(View.VISIBLE);
    }
}
