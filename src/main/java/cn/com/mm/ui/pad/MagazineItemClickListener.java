/*
 * Opens PadSectionAct for a magazine in the gallery, but only when the tapped item is already the
 * selected one. A tap on any other item does nothing in this listener.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;

// 打开杂志详情
final class MagazineItemClickListener implements AdapterView.OnItemClickListener {
	final PadMainAct activity;

	MagazineItemClickListener(PadMainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// items is null until the load thread fills it, and the position check means a tap on an
		// off-center item opens nothing.
		if (activity.gallery.getSelectedItemPosition() == position && activity.items != null) {
			CategoryItem categoryItem = (CategoryItem) activity.items.get(position);
			Intent intent = new Intent(activity, PadSectionAct.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("magazine", categoryItem);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			// The card-flip transition is set right after startActivity, so it applies to this
			// launch.
			activity.overridePendingTransition(R.anim.card_flip_open_enter, R.anim.card_flip_open_exit);
		}
	}
}
