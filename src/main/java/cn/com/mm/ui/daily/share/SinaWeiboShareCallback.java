package cn.com.mm.ui.daily.share;

/**
 * Outcome of a Sina Weibo post; told on the request's thread, shown on the screen's.
 */
final class SinaWeiboShareCallback implements ShareResultCallback2 {
	final ShareActivity activity;

	SinaWeiboShareCallback(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void onSuccess() {
		activity.handler.post(new ShareResultRunnable(activity, true, "sina", "SinaWeibo"));
	}

	@Override
	public void onFailure() {
		activity.handler.post(new ShareResultRunnable(activity, false, "sina", "SinaWeibo"));
	}
}
