package cn.com.mm.ui.daily.share;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ Zone sign-in started by the share button: keeps the session as the share settings do
 * (expiry as epoch milliseconds), then sends the share.
 */
final class QzoneLoginListener implements IUiListener {
	final ShareActivity activity;

	QzoneLoginListener(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void onComplete(JSONObject value) {
		try {
			long expiresDate = System.currentTimeMillis() + Long.parseLong(value.getString("expires_in")) * 1000L;
			activity.prefs.edit().putString("qqzone_expires_in", String.valueOf(expiresDate))
					.putString("qqzone_openid", value.getString("openid"))
					.putString("qqzone_access_token", value.getString("access_token")).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.shareToQqZone();
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(activity, "QQ空间授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}
}
