/*
 * Deletes a stored article after the user confirms the long-press dialog. It removes the entry at
 * the captured position from MainActivity.items, deletes it from the store under MmUtils.lock,
 * then posts a refresh of MainActivity.adapter.
 */
package cn.com.mm.ui.phone.home;

import android.content.DialogInterface;

import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.ui.phone.MainActivity;

import com.mediapad.mmutils.MmUtils;

/**
 * 删除确认监听器
 */
final class MainDeleteConfirmListener implements DialogInterface.OnClickListener
{
	private final int position;

	private final MainItemLongClickListener outer;

	MainDeleteConfirmListener(
			MainItemLongClickListener mainItemLongClickListener, int position)
	{
		this.outer = mainItemLongClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Removed from the in-memory list first so that the posted notify already reflects the
		// deletion.
		Article entry = (Article) MainActivity.items.remove(position); // 从集合中删除
		synchronized (MmUtils.lock)
		{
			MyStoreDao store = new MyStoreDao(false); // 写数据库
			store.removeArticle(entry);
			store.close();
		}
		outer.outer.handler.post(new MainNotifyRunnable(this));
	}
}
