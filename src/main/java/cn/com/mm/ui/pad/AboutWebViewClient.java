package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.com.mm.log.Logger;

/**
 * Handles links on the about web page.
 */
final class AboutWebViewClient extends WebViewClient {
	final AboutWebListener owner;
	private final WebView         webView;

	AboutWebViewClient(AboutWebListener aboutwebview, WebView webview1) {
		super();
		owner = aboutwebview;
		webView = webview1;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Reveals the view AboutWebListener hid before loading.
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

	}

	/**
	 * Always returns true, so the WebView never navigates on its own. http and https load in this
	 * view; other unknown schemes are ignored.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		if (url.startsWith("tel:")) {
			// ACTION_DIAL opens the dialer with the number; it does not place the call.
			Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
			owner.owner.activity.startActivity(intent);
		} else {
			if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
			} else if (url.startsWith("mailto:")) {
				try {
					// MailTo.parse throws on a malformed url; the catch below handles it.
					MailTo mm = MailTo.parse(url);
					Intent intent2 = new Intent("android.intent.action.SEND");
					intent2.setType("message/rfc822");
					intent2.putExtra("android.intent.extra.EMAIL", new String[] { mm.getTo() });
					intent2.putExtra("android.intent.extra.SUBJECT", mm.getSubject());
					intent2.putExtra("android.intent.extra.CC", mm.getCc());
					intent2.putExtra("android.intent.extra.TEXT", mm.getBody());
					owner.owner.activity.startActivity(intent2);
					// Reload keeps the about page on screen after the mail app opens.
					view.reload();

				} catch (Exception e) {
					Logger.logError(e.toString());
					Toast.makeText(owner.owner.activity, R.string.misc_nomail, 200).show();
				}
			}
		}
		return true;

	}

}
