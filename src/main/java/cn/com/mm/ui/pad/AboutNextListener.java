/*
 * Handles the next button on the first About page: it loads the about URL into the shared WebView,
 * retitles the second page and flips forward.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.ui.pad.view.MyViewFlipper;

final class AboutNextListener implements View.OnClickListener {
	final AboutDialogListener owner;
	private final WebView        webView;
	private final TextView       aboutTitle;
	private final MyViewFlipper  flipper;

	AboutNextListener(AboutDialogListener owner, WebView webView, TextView aboutTitle, MyViewFlipper flipper) {
		super();
		this.owner = owner;
		this.webView = webView;
		this.aboutTitle = aboutTitle;
		this.flipper = flipper;
	}

	@Override
	public final void onClick(View v) {
		String s = owner.activity.getString(R.string.url_about);
		webView.loadUrl(s);
		s = owner.activity.getString(R.string.about_title_next);
		aboutTitle.setText(s);
		// Animations are set just before showNext, so this flip uses the slide pair whatever
		// another listener left on the flipper.
		flipper.setInAnimation(owner.activity.slideInAnim);
		flipper.setOutAnimation(owner.activity.slideOutAnim);
		flipper.showNext();

	}

}
