/*
 * Reveals the WebView when a page finishes and routes clicked links by scheme. tel: opens the
 * dialer, http and https load in the same view, and mailto: becomes a send intent. It returns true
 * for every URL, so the WebView never handles one by itself.
 */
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

final class AboutWebViewClient extends WebViewClient {
	final AboutWebListener owner;
	private final WebView         webView;

	AboutWebViewClient(AboutWebListener owner, WebView webView) {
		super();
		this.owner = owner;
		this.webView = webView;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Undoes the GONE set before loading, so the page appears only once loaded.
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Prefixes are matched case-sensitively; a URL with any other scheme is consumed with no
		// action, since true is still returned.
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			owner.owner.activity.startActivity(intent);
		} else {
			if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
			} else if (url.startsWith("mailto:")) {
				try {
					// Recipient, subject, cc and body come from the parsed mailto. The page is
					// reloaded after the mail app starts, and any exception is logged and answered
					// with a no-mail toast.
					MailTo mailTo = MailTo.parse(url);
					Intent mailIntent = new Intent(Intent.ACTION_SEND);
					mailIntent.setType("message/rfc822");
					mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { mailTo.getTo() });
					mailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
					mailIntent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
					mailIntent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
					owner.owner.activity.startActivity(mailIntent);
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
