package cn.com.mm.ui.daily.share;

import android.widget.Toast;

/**
 * Sina Weibo sign-in started by the share button: once signed in, the post is sent.
 */
final class ShareStateListener implements LoginCallback {
	final ShareActivity activity;

	ShareStateListener(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void onLoginFailed() {
		Toast.makeText(activity, "新浪微博授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoginSuccess(String uid, String accessToken, String expiresIn) {
		activity.shareToSinaWeibo();
	}
}
