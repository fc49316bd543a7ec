/*
 * WebView client for InnerWebViewActivity that shows the activity's loading view while a page
 * loads and hides it when loading finishes.
 */
package cn.com.mm.ui.daily.share;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InnerWebViewClient extends WebViewClient {
	final InnerWebViewActivity activity;

	InnerWebViewClient(InnerWebViewActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		super.onFormResubmission(view, dontResend, resend);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingView.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps every link inside this WebView instead of
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}
}
