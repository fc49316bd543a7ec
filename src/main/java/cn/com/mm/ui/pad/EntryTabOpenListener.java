/*
 * Unless isTabInto or isStoreInto is set, starts PadTabAct with the serial and category id. In
 * every case it then finishes this activity with a slide-out-to-bottom exit.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;

final class EntryTabOpenListener implements View.OnClickListener {
	final PadEntryAct activity;

	EntryTabOpenListener(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		if (!activity.isTabInto && !activity.isStoreInto) {
			Intent intent = new Intent(activity, PadTabAct.class);
			Bundle bundle = new Bundle();
			bundle.putString("serial", activity.serial);
			bundle.putString("category_id", activity.categoryId);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}

		activity.finish();
		activity.overridePendingTransition(R.anim.trans_identity, R.anim.slide_out_to_bottom);

	}

}
