/*
 * Toggles the current article's favorite state under the shared database lock and records the
 * change with favoriteSyncer. After the lock is released it updates the star icon and shows a
 * centered toast.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.mediapad.mmutils.MmUtils;

import cn.com.mm.R;
import cn.com.mm.cache.MyStoreDao;

/** 收藏按钮逻辑 */
final class DailyEntryStarListener implements View.OnClickListener {
	
	final DailyEntryActivity dailyEntry;
	DailyEntryStarListener(DailyEntryActivity entry) {
		this.dailyEntry = entry;
	}
	
	@Override
	public final void onClick(View v) {
		// Result 5 is set before the toggle runs, so it stays set even if the database step then
		// throws.
		dailyEntry.setResult(5); // 数据库收藏状态改变
		try {
			int resId;
			int strId;
			synchronized(MmUtils.dbLock){
				MyStoreDao dao = new MyStoreDao(false);
				try {
				if (dailyEntry.isFavorited) {
					dao.deleteByUrl(dailyEntry.currentArticle.getUrl());
					resId = R.drawable.daily_store_no_gray;
					strId = R.string.delete_store;
					dailyEntry.isFavorited = false;
					// recordFavorite gets 2 for a removal and 1 for an addition, keyed by the
					// article's link id.
					dailyEntry.favoriteSyncer.recordFavorite(2, dailyEntry.currentArticle.getLinkId());
				}else {
					dao.insert(dailyEntry.currentArticle);
					resId = R.drawable.daily_store_gray;
					strId = R.string.store_success;
					dailyEntry.isFavorited = true;
					dailyEntry.favoriteSyncer.recordFavorite(1, dailyEntry.currentArticle.getLinkId());
				}
				} finally {
					// The DAO is closed inside the lock whether or not the toggle succeeded.
					dao.close();
				}
			}
			dailyEntry.favoriteButton.setImageResource(resId);
			Toast toast = Toast.makeText(dailyEntry, strId, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
