/*
 * WebViewClient for TAuthorizationAct. It keeps every navigation in the WebView. When a finished
 * page's URL contains "authorize=1", a new thread exchanges the activity's requestToken through
 * activity.oauth. On success it saves token and tokenSecret in the "t" preferences, posts a
 * success toast and calls openEditor. An OAuthException posts the error task instead. The first
 * load error retries pendingUrl once, and later errors show the loading view.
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

final class TAuthWebClient extends WebViewClient {
    final TAuthorizationAct activity;
    TAuthWebClient(final TAuthorizationAct activity) {
    	this.activity = activity;
    }
    private int errorCount = 0;
    boolean firstLoad = true;
    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // The check runs on every page finish, so each finished page carrying this marker starts
        // another exchange.
        if(url.contains("authorize=1")) {
        	final SharedPreferences sharedPreferences = activity.getSharedPreferences("t",Context.MODE_PRIVATE);
	        new Thread(new Runnable() {
	        	@Override
	        	public void run() {
			        try {
			        	// Exchanges the request token held in requestToken, so the token loader
			        	// must have run first.
			        	final OAuthToken accessToken = activity.oauth.fetchAccessToken(activity.requestToken);
			        	final SharedPreferences.Editor editor = sharedPreferences.edit();
			        	editor.putString("token", accessToken.getToken());
		        		editor.putString("tokenSecret", accessToken.getTokenSecret());
		        		editor.commit();
		        		activity.handler.post(new TAuthSuccessToast(TAuthWebClient.this));
		        		activity.openEditor();
			        } catch(OAuthException e) {
			        	e.printStackTrace();
			        	activity.handler.post(new AuthErrorTask(activity.progressBar, activity.loadingView));
			        } 
	        	}
	        }).start();
        }
        // Runs for every finished page, whether or not an exchange was started.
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
      // Clearing firstLoad here limits retries to one, and the client is set on the WebView again
      // after the reload.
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
		// Cancels the load on any certificate error.
		handler.cancel();
	}

}
