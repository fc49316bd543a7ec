/*
 * Asks for confirmation before deleting a long-pressed article. The confirm button runs a
 * MainDeleteConfirmListener bound to the pressed position, and the cancel button, which has no
 * listener, just closes the dialog.
 */
package cn.com.mm.ui.phone.home;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.R;

/**
 * Item长按事件监听
 */
final class MainItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final MainPage outer;

	MainItemLongClickListener(MainPage mainPage)
	{
		this.outer = mainPage;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view,
			int position, long id)
	{
		AlertDialog.Builder deleteConfirm = new AlertDialog.Builder(outer.context)
				.setMessage(R.string.delete_article_confirm) // 弹框主题
				.setPositiveButton(R.string.confirm_save,
						new MainDeleteConfirmListener(this, position))
				.setNegativeButton(R.string.confirm_cancle, null);
		deleteConfirm.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
