/*
 * WebViewClient for TAuthorizationAct_note. It keeps every navigation in the WebView. When a
 * finished page's URL contains "authorize=1", a worker thread exchanges the request token. On
 * success it stores the access token pair in the "t" preferences, posts a success toast and opens
 * the editor. An OAuthException posts the error task instead. One load error retries pendingUrl,
 * and a second shows the loading view.
 */
package cn.com.mm.weibo.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import oauth.OAuthException;
import oauth.token.OAuthToken;

final class TNoteAuthWebClient extends WebViewClient {
    final TAuthorizationAct_note activity;
    TNoteAuthWebClient(final TAuthorizationAct_note activity) {
    	this.activity = activity;
    }
    private int errorCount = 0;
    boolean firstLoad = true;
    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // Checked on every page finish, so each matching page starts a separate exchange.
        if(url.contains("authorize=1")) {
        	final SharedPreferences sharedPreferences = activity.getSharedPreferences("t",Context.MODE_PRIVATE);
	        new Thread(new Runnable() {
	        	@Override
	        	public void run() {
			        try {
			        	// requestToken is fetched by TNoteTokenLoader, so that loader must run
			        	// before this page finishes.
			        	final OAuthToken accessToken = activity.oauth.fetchAccessToken(activity.requestToken);
			        	final SharedPreferences.Editor editor = sharedPreferences.edit();
			        	editor.putString("token", accessToken.getToken());
		        		editor.putString("tokenSecret", accessToken.getTokenSecret());
		        		editor.commit();
		        		activity.handler.post(new TNoteAuthSuccessToast(TNoteAuthWebClient.this));
		        		activity.openEditor();
			        } catch(OAuthException e) {
			        	e.printStackTrace();
			        	activity.handler.post(new AuthErrorTask(activity.progressBar, activity.loadingView));
			        }
	        	}
	        }).start();
        }
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
    @Override
    public final void onPageStarted(final WebView view,final String url,final Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
    }
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }
    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // The first error reloads pendingUrl and clears firstLoad, so any later error goes to the
      // else branch.
      if(firstLoad) {
    	  activity.progressBar.setVisibility(View.VISIBLE);
      	  firstLoad = false;
      	  activity.webView.loadUrl(activity.pendingUrl);
          activity.webView.setWebViewClient(this);
          activity.webView.invalidate();
      } else {
    	  activity.progressBar.setVisibility(View.GONE);
    	  activity.loadingView.setVisibility(View.VISIBLE);
      }
    }

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

}
