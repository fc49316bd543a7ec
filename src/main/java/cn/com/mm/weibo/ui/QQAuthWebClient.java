/*
 * WebViewClient for QQAuthorizationAct's sign-in page. It keeps every navigation inside the
 * WebView, hides the progress bar when a page finishes, and checks each page start for the OAuth
 * verifier. When the verifier appears, it is handed to the shared OAuthClient, and a new thread
 * exchanges it for an access token. That thread then either stores the result in the "tencent"
 * preferences and posts a success toast, or posts the error task. The first load error triggers
 * one retry of pendingUrl.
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

import cn.com.mm.weibo.api.oauth.OAuthClient;
import cn.com.mm.weibo.config.OAuthConfig;

final class QQAuthWebClient extends WebViewClient {
    final QQAuthorizationAct activity;
    QQAuthWebClient(final QQAuthorizationAct activity) {
    	this.activity = activity;
    }
    private int errorCount = 0;
    /**
     * Stays true until the first load error, which allows exactly one retry of pendingUrl.
     */
    boolean firstLoad = true;
    @Override
    public final void onPageFinished(final WebView view, final String url) {
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
    @Override
    public final void onPageStarted(final WebView view,final String url,final Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        // This runs on every page start whose URL holds the key, so each such start launches its
        // own token exchange.
        if(url.contains(OAuthConfig.verifierKey)) {
	        // Everything after the last occurrence of the verifier key is handed to setVerifier.
	        int keyPos = url.lastIndexOf(OAuthConfig.verifierKey);
	        final String callbackParams = url.substring(keyPos + OAuthConfig.verifierKey.length());
	        final OAuthClient oauth = OAuthClient.getInstance();
	        oauth.setVerifier(callbackParams);
	        // The exchange runs off the UI thread, and the toast and error task are posted back
	        // through the activity's handler.
	        new Thread(new Runnable() {
	        	@Override
	        	public void run() {
			        final String answer = oauth.getAccessToken();
			        if(answer != null) {
				        // token and secret are the first two "key=value" pairs; the secret may end
				        // the answer
				        int pos = answer.indexOf("=",0);
				        // For "oauth_token=abc&oauth_token_secret=xyz", pos is 11, ampPos is 15
				        // and pos2 is 34. There is no second '&', so ampPos2 becomes the length,
				        // 38. This yields token "abc" and secret "xyz".
				        int ampPos = answer.indexOf("&",0);
				        int pos2 = answer.indexOf("=",ampPos+1);
				        int ampPos2 = answer.indexOf("&",pos2+1);
				        if(ampPos2 < 0) {
				        	ampPos2 = answer.length();
				        }
			            final String token = answer.substring(pos+1,ampPos);
			            final String tokenSecret = answer.substring(pos2+1,ampPos2);
			            final SharedPreferences sharedPreferences = 
			            	activity.getSharedPreferences("tencent",Context.MODE_PRIVATE);
			            final SharedPreferences.Editor editor = sharedPreferences.edit();
			            // Status flag 1, the callback URL and the token pair are written in one
			            // edit, and commit finishes before the toast and openEditor.
			            editor.putInt("tencentstatus", 1);
			            editor.putString("oauth_verifier_url",url);
			            editor.putString("token",token);
			            editor.putString("tokenSecret",tokenSecret);
			            editor.commit();
			            activity.handler.post(new QQAuthSuccessToast(QQAuthWebClient.this));
			            activity.openEditor();
			        } else {
			        	activity.handler.post(new AuthErrorTask(activity.progressBar, activity.errorView));
			        }
	        	}
	        }).start();
        }
    }
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }
    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      if(firstLoad) {
    	  activity.progressBar.setVisibility(View.VISIBLE);
      	  firstLoad = false;
      	  activity.webView.loadUrl(activity.pendingUrl);
          activity.webView.setWebViewClient(this);
          activity.webView.invalidate();
      } else {
    	  activity.progressBar.setVisibility(View.GONE);
    	  activity.errorView.setVisibility(View.VISIBLE);
      }
    }

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancels the load on any certificate error instead of proceeding.
		handler.cancel();
	}

}
