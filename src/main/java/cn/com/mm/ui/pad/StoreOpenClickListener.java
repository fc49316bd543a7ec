/*
 * Starts PadStoreAct from whatever activity was passed in, with the card-flip open transition; the
 * field is a plain Activity so any screen can use it.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;

// 打开商店 (both homes)
final class StoreOpenClickListener implements View.OnClickListener {
	final Activity activity;

	StoreOpenClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, PadStoreAct.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.card_flip_open_enter, R.anim.card_flip_open_exit);
	}
}
