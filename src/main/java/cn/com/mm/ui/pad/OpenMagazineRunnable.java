package cn.com.mm.ui.pad;

import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.mm.bean.CategoryItem;

import java.util.List;

/**
 * Shows the magazine at position on the home: its title and subtitle, its ad strip, and starts
 * fetching its pages for offline reading.
 */
final class OpenMagazineRunnable implements Runnable {
	final PadMainAct_new activity;
	private final String[] parts;
	private final int position;

	OpenMagazineRunnable(PadMainAct_new activity, String[] parts, int position) {
		this.activity = activity;
		this.parts = parts;
		this.position = position;
	}

	@Override
	public final void run() {
		activity.titleText.setText(parts[0]);
		activity.subtitleText.setText(parts.length > 1 ? parts[1] : "");
		// the previous magazine's ads leave the strip
		for (int i = 0; i < activity.bottomLayout.getChildCount(); i++) {
			ImageView view = (ImageView) activity.bottomLayout.getChildAt(i);
			view.setImageBitmap(null);
			view.setTag(null);
			view.setLayoutParams(new LinearLayout.LayoutParams(0, 213));
		}
		List children = ((CategoryItem) activity.items.get(position)).getChildren();
		if (children != null) {
			activity.loadThumbnails(children);
		}
		activity.loadPageList();
	}
}
