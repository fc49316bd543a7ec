/*
 * Maps the WeChat chooser's item index to a scene: index 0 and 1 go to shareToWechat as scene 0
 * and 1, and other indexes are ignored.
 */
package cn.com.mm.ui.daily.share;

import android.content.DialogInterface;

final class ShareTypeSelectListener implements DialogInterface.OnClickListener {
	final WechatSender owner;

	ShareTypeSelectListener(WechatSender sender) {
		owner = sender;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			owner.shareToWechat(0);
			break;
		case 1:
			owner.shareToWechat(1);
			break;
		default:
			break;
		}
	}
}
