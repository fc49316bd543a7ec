/*
 * Creates the OAuth consumer and provider on SINAAuthorizationAct_note and fetches a request
 * token, which yields the authorization URL with the app's own callback URI. If a URL was obtained
 * it goes to loadAuthUrl; otherwise an AuthErrorTask is posted to show the error view.
 */
package cn.com.mm.weibo.ui;

import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

final class SinaNoteAuthTask implements Runnable {

	final SINAAuthorizationAct_note act;

	SinaNoteAuthTask(SINAAuthorizationAct_note activity) {
		this.act = activity;
	}

	@Override
	public void run() {
		System.setProperty("weibo4j.oauth.consumerKey", "YOUR_CONSUMER_KEY");
		System.setProperty("weibo4j.oauth.consumerSecret", "YOUR_CONSUMER_SECRET");
		try {
			// 创建授权客户端 (consumer)，指定 consumer key 和 consumer secret
			act.consumer = new DefaultOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
			// 创建服务提供者 (provider)，指定获取 request token、access token及authorize 的 URL
			act.provider = new DefaultOAuthProvider("http://api.t.sina.com.cn/oauth/request_token", "http://api.t.sina.com.cn/oauth/access_token",
					"http://api.t.sina.com.cn/oauth/authorize");
			// 获取授权 URL
			act.authUrl = act.provider.retrieveRequestToken(act.consumer, "founderapp://PadEntryAct");

		} catch (Exception e) {
			// Any failure is only printed; the authUrl check below decides what the user sees.
			e.printStackTrace();
		}

		if (act.authUrl != null) {
			SINAAuthorizationAct_note.loadAuthUrl(act, act.authUrl);
		} else {
			// The error views are changed through the handler rather than from this thread.
			act.handler.post(new AuthErrorTask(act.progressBar, act.loadingView));
		}
	}
}
