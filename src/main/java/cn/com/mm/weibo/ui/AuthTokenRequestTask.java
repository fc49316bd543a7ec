/*
 * Runs the first OAuth step off the UI thread. It builds a Signpost consumer and provider, then
 * asks the provider for a request token with the out-of-band callback "oob" and keeps the returned
 * authorize URL on the activity. When a URL comes back, that page is loaded into the activity's
 * web view. Otherwise an error task is posted to the handler to update the progress bar and
 * loading view.
 */
package cn.com.mm.weibo.ui;

import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.exception.OAuthNotAuthorizedException;

final class AuthTokenRequestTask implements Runnable {
    final SUHUAuthorizationAct_note activity;

    AuthTokenRequestTask(SUHUAuthorizationAct_note activity) {
        this.activity = activity;
    }

    @Override 
    public final void run() {
        activity.consumer = new DefaultOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
        activity.provider = new DefaultOAuthProvider("http://api.t.sohu.com/oauth/request_token", "http://api.t.sohu.com/oauth/access_token", "http://api.t.sohu.com/oauth/authorize?hd=default");
        try {
            // Each of the four Signpost failures is only printed, so authUrl keeps its earlier
            // value and the null check below picks the outcome.
            activity.authUrl = activity.provider.retrieveRequestToken(activity.consumer, "oob");
        } catch (OAuthMessageSignerException e) {
            e.printStackTrace();
        } catch (OAuthNotAuthorizedException e) {
            e.printStackTrace();
        } catch (OAuthExpectationFailedException e) {
            e.printStackTrace();
        } catch (OAuthCommunicationException e) {
            e.printStackTrace();
        }
        if (activity.authUrl != null) {
            SUHUAuthorizationAct_note.loadAuthUrl(activity, activity.authUrl);
        } else {
            activity.handler.post(new AuthErrorTask(activity.progressBar, activity.loadingView));
        }
    }
}
