package cn.com.mm.ui.pad;

import android.widget.ImageView;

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
		for (int i = 0; i < activity.bottomLayout.getChildCount(); i++) {
			((ImageView) activity.bottomLayout.getChildAt(i)).setImageBitmap(null);
		}
		List children = ((CategoryItem) activity.items.get(position)).getChildren();
		if (children != null) {
			activity.loadThumbnails(children);
		}
		activity.loadPageList();
	}
}
