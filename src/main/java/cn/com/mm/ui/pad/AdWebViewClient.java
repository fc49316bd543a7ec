package cn.com.mm.ui.pad;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The ad page's client: once the page has finished, its images load and the loading view goes.
 */
final class AdWebViewClient extends WebViewClient {
	final PadAdAct activity;
	private final WebSettings settings;

	AdWebViewClient(PadAdAct activity, WebSettings settings) {
		this.activity = activity;
		this.settings = settings;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		settings.setBlockNetworkImage(false);
		activity.loadingView.setVisibility(View.GONE);
	}
}
