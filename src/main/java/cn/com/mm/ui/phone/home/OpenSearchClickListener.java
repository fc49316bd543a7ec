/*
 * Opens the search activity from a list page with a push-left transition. The owner's context is
 * cast to Activity, so it must be one.
 */
package cn.com.mm.ui.phone.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.phone.SearchActivity;

final class OpenSearchClickListener implements View.OnClickListener {
	final ListPageView owner;
	
	OpenSearchClickListener(ListPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick (View v) {
		final Intent i =
				new Intent(owner.context, SearchActivity.class);
		owner.context.startActivity(i);
		((Activity)owner.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
