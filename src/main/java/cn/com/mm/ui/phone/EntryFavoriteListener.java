/*
 * Toggles whether the shown article is in the favorites store, then sets the icon and shows a
 * toast that match the new state.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;
import cn.com.mm.cache.MyStoreDao;
import com.mediapad.mmutils.MmUtils;

final class EntryFavoriteListener implements OnClickListener {
	final EntryActivity activity;

	EntryFavoriteListener(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Result code 5 is set on every tap, whether the article was added or removed.
		activity.setResult(5);
		int drawableId;
		int favoriteId;
		// The DAO work runs under the shared MmUtils lock, so it does not interleave with other
		// code that locks on it. The DAO is closed before the lock is released.
		synchronized(MmUtils.lock) {
			MyStoreDao dao = new MyStoreDao(false);
			// Removal goes by URL while insertion stores the whole article. The favorited flag is
			// flipped to match either way.
			if(activity.favorited) {
				dao.deleteByUrl(activity.url);
				drawableId = R.drawable.favorite_gray;
				favoriteId = R.string.favorite_delete;
				activity.favorited = false;
			} else {
				dao.insert(activity.article);
				drawableId = R.drawable.favorite_red;
				favoriteId = R.string.favorite_success;
				activity.favorited = true;
			}
			dao.close();
		}
		activity.favoriteIcon.setImageResource(drawableId);
		Toast.makeText(activity, favoriteId, Toast.LENGTH_SHORT).show();
	}
}
