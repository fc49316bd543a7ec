/*
 * Runnable that sets a captured RelativeLayout to GONE; ArticleImageCallback posts it to the
 * adapter's handler once a matching row gets its image.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class ArticleLayoutHider implements Runnable {
	private final RelativeLayout layout;
	final ArticleImageCallback callback;
	
	ArticleLayoutHider(ArticleImageCallback callback, RelativeLayout layout) {
		this.callback = callback;
		this.layout = layout;
	}
	
	@Override
	public final void run() {
		layout.setVisibility(View.GONE);
	}
}
