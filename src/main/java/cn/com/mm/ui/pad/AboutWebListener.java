/*
 * Handles the client-service button: it posts a loader display, loads the web URL, attaches
 * AboutWebViewClient, then retitles and flips to the second page.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.ui.pad.view.MyViewFlipper;

final class AboutWebListener implements View.OnClickListener {
	final AboutDialogListener owner;
	private final WebView        webView;
	private final TextView       aboutTitle;
	private final MyViewFlipper  flipper;

	AboutWebListener(AboutDialogListener owner, WebView webView, TextView aboutTitle, MyViewFlipper flipper) {
		super();
		this.owner = owner;
		this.webView = webView;
		this.aboutTitle = aboutTitle;
		this.flipper = flipper;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.handler.post(new AboutReloadRunnable(this));
		// The view is hidden before the load so the page stays invisible until
		// AboutWebViewClient.onPageFinished makes it visible again.
		webView.setVisibility(View.GONE);
		String s = owner.activity.getString(R.string.url_about_web);
		webView.loadUrl(s);
		webView.setWebViewClient(new AboutWebViewClient(this, webView));
		s = owner.activity.getString(R.string.about_title);
		aboutTitle.setText(s);
		flipper.setInAnimation(owner.activity.slideInAnim);
		flipper.setOutAnimation(owner.activity.slideOutAnim);
		flipper.showNext();

	}

}
