package cn.com.mm.ui.phone;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Returns the tapped thumbnail index to the caller as the result code, counted from
 * RESULT_FIRST_USER so that a close without a pick (RESULT_CANCELED) stays apart.
 */
final class ThumbViewItemClickListener implements OnItemClickListener {
	final ThumbViewActivity activity;

	ThumbViewItemClickListener(ThumbViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.setResult(Activity.RESULT_FIRST_USER + position);
		activity.finish();
	}
}
