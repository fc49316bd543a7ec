/*
 * Runnable that sets a captured RelativeLayout to GONE; ArticleAdapter posts it when a row's image
 * is available immediately.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class PagerLayoutHider implements Runnable {
	private final RelativeLayout layout;
	final ArticleAdapter adapter;

	PagerLayoutHider(ArticleAdapter adapter, RelativeLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}
	
	@Override
	public final void run() {
		this.layout.setVisibility(View.GONE);
	}
}
