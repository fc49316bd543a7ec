/*
 * Opens PadPicAct for the selected curtain, sending its writer field as url and its author as
 * title.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import cn.com.mm.R;

import cn.com.mm.bean.Curtain;

final class EntryPicOpenListener implements View.OnClickListener {
	final PadEntryAct activity;

	EntryPicOpenListener(PadEntryAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		// The bounds check guards the static selectedIndex against the current list; for example,
		// index 5 with 3 curtains does nothing.
		if (activity.curtains != null && !activity.curtains.isEmpty() && PadEntryAct.selectedIndex < activity.curtains.size()
				&& PadEntryAct.selectedIndex >= 0) {
			Curtain curtain = (Curtain) activity.curtains.get(PadEntryAct.selectedIndex);
			String url = curtain.writer;
			// Only an empty writer skips the launch; a null writer passes this check and is sent
			// as the url.
			if (!"".equals(url)) {
				Intent intent = new Intent(activity, PadPicAct.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putString("title", curtain.author);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	}
}
