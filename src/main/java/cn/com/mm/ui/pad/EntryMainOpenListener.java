/*
 * Opens PadMainAct_new with a push-down transition. It then finishes the entry activity, so going
 * back from the main screen does not return here.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.content.Intent;
import android.view.View;

final class EntryMainOpenListener implements View.OnClickListener {
	final PadEntryAct activity;

	EntryMainOpenListener(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, PadMainAct_new.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		activity.finish();

	}

}
