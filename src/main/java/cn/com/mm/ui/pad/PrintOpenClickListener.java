/*
 * Opens the print screen for the magazine currently selected in the gallery, passing its
 * CategoryItem as the "magazine" extra. It does nothing until items holds at least one entry.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.ui.pad.print.PadPrintMainAct;

// 打开打印页面
final class PrintOpenClickListener implements View.OnClickListener {
	final PadMainAct activity;

	PrintOpenClickListener(PadMainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.items != null && !activity.items.isEmpty()) {
			// The gallery's selected position is used as the list index, so the gallery must be
			// showing this same items list.
			CategoryItem categoryItem = (CategoryItem) activity.items.get(activity.gallery.getSelectedItemPosition());
			Intent intent = new Intent(activity, PadPrintMainAct.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("magazine", categoryItem);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.card_flip_open_enter, R.anim.card_flip_open_exit);
		}
	}
}
