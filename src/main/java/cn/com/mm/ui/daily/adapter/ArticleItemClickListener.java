package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.daily.activity.DailyEntryActivity;

/**
 * Attached to an article's summary, source and image. It opens DailyEntryActivity over the
 * articles list at that article's index, with the headline back label.
 */
final class ArticleItemClickListener implements View.OnClickListener {
    private final int position;
    final DailyListAdapter2 adapter;

    ArticleItemClickListener(DailyListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, DailyEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", this.position);
        bundle.putSerializable("article_list", this.adapter.articles);
        bundle.putString("BACK_TEXT", this.adapter.context.getString(R.string.daily_headline));
        intent.putExtras(bundle);
        // The transition runs on the parent activity, so the context must have a parent.
        this.adapter.context.startActivity(intent);
        ((Activity)this.adapter.context).getParent().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
