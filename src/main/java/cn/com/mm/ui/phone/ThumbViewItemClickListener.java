package cn.com.mm.ui.phone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Returns the tapped thumbnail index to the caller as the result code.
 */
final class ThumbViewItemClickListener implements OnItemClickListener {
	final ThumbViewActivity activity;

	ThumbViewItemClickListener(ThumbViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 gives the same code as RESULT_CANCELED.
		activity.setResult(position);
		activity.finish();
	}
}
