/*
 * Opens DiscussAct when a row's comment area is tapped, passing the article's link id under
 * linkid. Unlike the other list listeners, it starts the activity and applies the slide transition
 * on the adapter's own activity rather than its parent.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.activity.DiscussAct;

final class DiscussClickListener implements View.OnClickListener {
    private final Article article;
    final DailyListAdapter2 adapter;

    DiscussClickListener(DailyListAdapter2 adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, DiscussAct.class);
        Bundle bundle = new Bundle();
        // Only the link id is passed; the discussion screen gets nothing else about the article.
        bundle.putString("linkid", this.article.getLinkId());
        intent.putExtras(bundle);
        ((Activity)this.adapter.context).startActivity(intent);
        ((Activity)this.adapter.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
