package cn.com.mm.ui.daily.share;

/** A screen that sends its share to WeChat, to a chat (scene 0) or to the timeline (scene 1). */
interface WechatSender {
	void shareToWechat(int scene);
}
