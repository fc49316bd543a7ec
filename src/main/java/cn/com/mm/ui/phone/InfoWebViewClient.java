/*
 * Runs the info screen's WebView. The progress bar is shown on page start and hidden on finish by
 * posting runnables to the activity's handler. Link clicks are routed by scheme: tel opens the
 * dialer, http and https load in the same view, and mailto becomes a send intent.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import cn.com.mm.log.Logger;

final class InfoWebViewClient extends WebViewClient {
	final InfoActivity activity;

	InfoWebViewClient(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 隐藏正在加载
		activity.handler.post(new InfoProgressHideRunnable(this));
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.handler.post(new InfoProgressShowRunnable(this));
		super.onPageStarted(view, url, favicon);
	}

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			activity.startActivity(intent);
		} else if (url.startsWith("http:") || url.startsWith("https:")) {
			view.loadUrl(url);
		} else if (url.startsWith("mailto:")) {
			try {
				// MailTo.parse throws on a malformed URL. Both that and a missing mail app land in
				// the catch below.
				MailTo mailTo = MailTo.parse(url);
				Intent intent = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type narrows the chooser to apps that handle email.
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { mailTo.getTo() });
				intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
				intent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
				intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
				activity.startActivity(intent);
				view.reload();
			} catch (Exception ex) {
				// Any failure is logged and reported with an error_mail_not_found toast.
				Logger.logError(ex.toString());
				Toast.makeText(activity, R.string.error_mail_not_found, 200)
						.show();
			}
		}
		// Every URL is reported as handled, so schemes other than the three above do nothing at
		// all.
		return true;
	}
}
