/*
 * Reacts to a tag tap in the category screen. When the network is up, it points the activity at
 * that tag's article list and reloads on a new thread. Otherwise it only shows the network-error
 * toast and leaves the activity's state unchanged.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;
import cn.com.mm.R;
import cn.com.mm.ui.daily.adapter.TagListener;

/**
 * Tag click listener for the category module.
 */
final class CategoryTagListener implements TagListener {
    final CategoryActivity activity;

    CategoryTagListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTagClicked(String tagName) {
        if (this.activity.networkMonitor.isNetworkAvailable()) {
            this.activity.url = "http://www.gallery.example/api_app_ios_300.php?action=tag_article_list&tag="
                    + CategoryActivity.encodeTag(tagName);
            this.activity.title = tagName;
            this.activity.lastTitle = this.activity.title;
            CategoryActivity.clearFavorite(this.activity);
            CategoryActivity.markSubType(this.activity);
            // The url and both titles are set before the thread starts, so the refresh runnable
            // reads the new tag's URL.
            new Thread(new CategoryRefreshRunnable(this))
                    .start();
        } else {
            Toast t = Toast.makeText(this.activity,
                    R.string.net_error, Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }
}
