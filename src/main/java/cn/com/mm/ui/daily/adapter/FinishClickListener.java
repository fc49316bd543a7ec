/*
 * Closes the article screen when the header root is tapped and slides it out to the right. The
 * result code is the number of comments in entry.comments, or 0 when that list is null.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.view.View;

import cn.com.mm.R;

final class FinishClickListener implements View.OnClickListener {
    final DailyAdapter adapter;
    
    FinishClickListener(final DailyAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        // The null check keeps size() from being called on an article with no comment list.
        if (adapter.entry.comments == null) {
            ((Activity)adapter.context).setResult(0);
        }
        else {
            ((Activity)adapter.context).setResult(adapter.entry.comments.size());
        }
        ((Activity)adapter.context).finish();
        ((Activity)adapter.context).overridePendingTransition(R.anim.stand, R.anim.push_right_out);
    }
}
