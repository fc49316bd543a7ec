/*
 * Broadcasts the sub-category action when a tag chip is tapped, carrying the tag under
 * category_tag; no activity is started here.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SubCategoryClickListener implements View.OnClickListener {
    private final String tag;
    final DailyListAdapter2 adapter;

    SubCategoryClickListener(DailyListAdapter2 adapter, String tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("action.show.sub.category.view");
        Bundle bundle = new Bundle();
        // The tag is the full one from the article, even when the chip shows a shortened text.
        bundle.putString("category_tag", this.tag);
        intent.putExtras(bundle);
        ((Activity)this.adapter.context).sendBroadcast(intent);
    }
}
