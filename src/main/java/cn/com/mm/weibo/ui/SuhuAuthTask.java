package cn.com.mm.weibo.ui;

final class SuhuAuthTask implements Runnable {

	final SUHUAuthorizationAct activity;

	SuhuAuthTask(SUHUAuthorizationAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.dataHelper = new c.a.a.a_2("YOUR_SOHU_CONSUMER_KEY", "YOUR_SOHU_CONSUMER_SECRET");
		activity.apiClient = new c.a.a.b_2("http://api.t.sohu.com/oauth/request_token", "http://api.t.sohu.com/oauth/access_token",
				"http://api.t.sohu.com/oauth/authorize?hd=default");
		try {
			activity.authUrl = activity.apiClient.a(activity.dataHelper, "oob");
		} catch (c.a.c.d_2 e) {
			e.printStackTrace();
		} catch (c.a.c.e_2 e) {
			e.printStackTrace();
		} catch (c.a.c.c_2 e) {
			e.printStackTrace();
		} catch (c.a.c.a_2 e) {
			e.printStackTrace();
		}

		if (activity.authUrl != null) {
			SUHUAuthorizationAct.loadAuthUrl(activity, activity.authUrl);
		}
	}
}
