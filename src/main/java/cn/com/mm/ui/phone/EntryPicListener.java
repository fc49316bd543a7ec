/*
 * Opens PicActivity for the current article's image with a zoom transition, passing the article
 * title and image URL as extras.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class EntryPicListener implements OnClickListener {
	final EntryActivity activity;

	EntryPicListener(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, PicActivity.class);
		intent.putExtra("title", activity.article.getTitle());
		intent.putExtra("url", activity.article.getImageUrl());
		activity.startActivity(intent);
		// Called right after startActivity so the zoom animations replace the default one for this
		// launch.
		activity.overridePendingTransition(R.anim.zoom_enter,
				R.anim.zoom_exit);
	}
}
