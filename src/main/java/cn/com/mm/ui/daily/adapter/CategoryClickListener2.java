/*
 * Handles a tap on a tag in the article header. It closes the hosting activity with result code
 * 258 and a slide-out transition. It then broadcasts action.show.sub.category.view with the tag
 * under category_tag.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;

final class CategoryClickListener2 implements View.OnClickListener {
    final DailyAdapter adapter;
    private final String tag;
    
    CategoryClickListener2(final DailyAdapter adapter, final String tag) {
        this.adapter = adapter;
        this.tag = tag;
    }
    
    @Override
    public final void onClick(final View view) {
        ((Activity)this.adapter.context).setResult(258);
        ((Activity)this.adapter.context).finish();
        ((Activity)this.adapter.context).overridePendingTransition(R.anim.stand, R.anim.push_right_out);
        // The broadcast goes through the same activity after finish(). This works because finish()
        // does not tear the activity down at once.
        final Intent intent = new Intent("action.show.sub.category.view");
        final Bundle extras = new Bundle();
        extras.putString("category_tag", this.tag);
        intent.putExtras(extras);
        ((Activity)this.adapter.context).sendBroadcast(intent);
    }
}
