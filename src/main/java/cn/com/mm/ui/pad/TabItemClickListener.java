/*
 * Nothing happens while curtains is null or empty. Otherwise the list, cast to ArrayList, goes
 * under PadEntryAct's class name, with serial, category id, a true key_is_tab_into flag and the
 * tapped position. PadEntryAct is started for a result with request code 1.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.R;

import java.util.ArrayList;

/**
 * Opens PadEntryAct at the tapped position with the listed curtains.
 */
final class TabItemClickListener implements AdapterView.OnItemClickListener {
	final PadTabAct activity;

	TabItemClickListener(PadTabAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (activity.curtains != null && !activity.curtains.isEmpty()) {
			Intent intent = new Intent(activity, PadEntryAct.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList(PadEntryAct.class.getName(), (ArrayList) activity.curtains);
			bundle.putString("serial", activity.serialNumber);
			bundle.putString("category_id", activity.categoryId);
			bundle.putBoolean("key_is_tab_into", true);
			bundle.putInt("position", position);
			intent.putExtras(bundle);

			this.activity.startActivityForResult(intent, 1);
			activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
		}

	}

}
