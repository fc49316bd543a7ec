/*
 * Click listener for a BannerPagerAdapter item. It opens PadSubMainAct_new with the item's index
 * as "msg_index", using startActivityForResult with request code 136 and a slide-in-from-right
 * transition.
 */
package cn.com.mm.ui.pad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.pad.PadSubMainAct_new;

final class PadItemClickListener implements View.OnClickListener {
	PadItemClickListener(BannerPagerAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	private final int index;
	final BannerPagerAdapter owner;

	@Override
	public final void onClick(View v) {
		// The casts below need the adapter's context to be an Activity; any other Context throws a
		// ClassCastException on click.
		Intent intent = new Intent(owner.context, PadSubMainAct_new.class);
		intent.putExtra("msg_index", index);
		((Activity) owner.context).startActivityForResult(intent, 136);
		((Activity) owner.context).overridePendingTransition(
				R.anim.animation_pop_from_right_in,
				R.anim.animation_pop_to_left_out);
	}
}
