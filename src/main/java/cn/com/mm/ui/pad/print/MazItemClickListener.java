package cn.com.mm.ui.pad.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;

final class MazItemClickListener implements AdapterView.OnItemClickListener {

	MazItemClickListener(final PadMazAct master) {
		this.master = master;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View v,
			final int position, final long id) {

		// Clicks before the list loads are ignored; the item comes from the adapter the grid
		// shows, as the loader may be refilling magazines.
		if (master.magazines != null && !master.magazines.isEmpty()) {
			final CategoryItem magazine = (CategoryItem) parent
					.getItemAtPosition(position);
			Intent intent = new Intent(master, PadPrintEntryAct.class);
			Bundle extras = new Bundle();// 实例化一个Bundle
			// The receiver gets the image URL under "code" and the whole item under "magazine".
			extras.putString("code", magazine.getImageUrl());
			extras.putString("title", magazine.getName());
			extras.putSerializable("magazine", magazine);
			intent.putExtras(extras);
			// Request code 1 is the same for every screen launched in this package.
			master.startActivityForResult(intent, 1);
			master.overridePendingTransition(R.anim.pad_maz_in,
					R.anim.pad_maz_out);
		}

	}

	private final PadMazAct master;
}
