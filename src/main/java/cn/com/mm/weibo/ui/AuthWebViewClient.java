/*
 * Drives the authorization web view. It keeps every navigation inside the view and checks each
 * finished page for an "oauth_verifier=" parameter. When one appears, a new thread exchanges it
 * for an access token, saves the token and secret in the activity's preferences, posts a success
 * toast and opens the edit screen. The first load error reloads the stored authorize URL. A later
 * error hides the progress bar and shows the loading view. SSL errors cancel the load.
 */
package cn.com.mm.weibo.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AuthWebViewClient extends WebViewClient {
    final SUHUAuthorizationAct_note activity;
    private int retryCount = 0;
    /**
     * Starts true and is cleared by the first load error, so at most one reload is attempted.
     */
    boolean retryPending = true;

    AuthWebViewClient(SUHUAuthorizationAct_note activity) {
        this.activity = activity;
    }

    @Override 
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override 
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps the redirect that carries the verifier
        // inside this client, where onPageFinished can inspect it.
        view.loadUrl(url);
        return true;
    }

    @Override 
    public final void onPageFinished(WebView view, String url) {
        // Example: for ".../authorize?oauth_token=ab&oauth_verifier=5678", indexOf finds where the
        // parameter starts, and adding its 15-character length leaves "5678".
        if (url.contains("oauth_verifier=")) {
            // Everything after "oauth_verifier=" is the verifier
            String verifier = url.substring(url.indexOf("oauth_verifier=") + "oauth_verifier=".length());
            // The token exchange is network work, so it runs on its own thread and sends its UI
            // feedback back through the activity's handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reuses the consumer that received the request token, because the
                        // access-token call is signed with that token.
                        activity.provider.retrieveAccessToken(activity.consumer, verifier.trim());
                        activity.token = activity.consumer.getToken();
                        activity.tokenSecret = activity.consumer.getTokenSecret();
                        SharedPreferences.Editor editor = activity.prefs.edit();
                        editor.putString("token", activity.token);
                        editor.putString("tokenSecret", activity.tokenSecret);
                        editor.commit();
                        activity.handler.post(new AuthSuccessToast(AuthWebViewClient.this));
                        activity.openWeiboEdit();
                    } catch (Exception e) {
                        Log.e("Exception: ", e.getMessage() + "");
                        e.printStackTrace();
                        activity.handler.post(new AuthErrorTask(activity.progressBar, activity.loadingView));
                    }
                }
            }).start();
        }
        // The progress bar is hidden for every finished page, whether or not a verifier was found.
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override 
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (retryPending) {
            activity.progressBar.setVisibility(View.VISIBLE);
            retryPending = false;
            activity.webView.loadUrl(activity.authUrl);
            activity.webView.setWebViewClient(this);
            activity.webView.invalidate();
        } else {
            activity.progressBar.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override 
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the web view abandon any page whose certificate fails validation
        // instead of loading it.
        handler.cancel();
    }
}
