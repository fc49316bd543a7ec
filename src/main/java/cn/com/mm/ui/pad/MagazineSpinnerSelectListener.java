/*
 * On each gallery selection, splits the selected magazine's content on spaces and posts the parts
 * to the UI thread as title and subtitle.
 */
package cn.com.mm.ui.pad;

import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.CategoryItem;

// 杂志列表选择
final class MagazineSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final PadMainAct activity;

	MagazineSpinnerSelectListener(PadMainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int index, long id) {
		if (activity.items != null) {
			// The regex "[ ]" splits on each single space, so "Vol 12" gives ["Vol", "12"]; items
			// must be loaded and index must be within it.
			final String[] titles = ((CategoryItem) activity.items.get(index)).getContent().split("[ ]");
			activity.handler.post(new MagazineTextUpdateRunnable(this, titles));
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
