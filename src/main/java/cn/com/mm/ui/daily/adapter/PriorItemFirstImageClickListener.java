/*
 * Opens PriorDetailActivity when a prior item's first cover image is tapped, passing the item's
 * own url, not the image's, as the "url" extra. The animation is set through getParent(), so the
 * context must be an Activity embedded in a parent activity.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.daily.model.PriorItem;
import cn.com.mm.ui.daily.activity.PriorDetailActivity;

final class PriorItemFirstImageClickListener implements View.OnClickListener {
	private final PriorItem item;

	final PriorListAdapter adapter;
	PriorItemFirstImageClickListener(PriorListAdapter adapter, PriorItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, PriorDetailActivity.class);
		intent.putExtra("url", item.getUrl());
		adapter.context.startActivity(intent);
		((Activity) adapter.context).getParent().overridePendingTransition(R.anim.slide_in_to_left, R.anim.slide_out_to_left);
	}
	
}
