/*
 * Closes the thumbnail screen without setting a result, unlike ThumbViewItemClickListener, which
 * reports the tapped index.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.View.OnClickListener;

final class ThumbViewBackListener implements OnClickListener {
	final ThumbViewActivity activity;

	ThumbViewBackListener(ThumbViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
