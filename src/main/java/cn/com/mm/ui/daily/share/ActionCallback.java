/*
 * Single no-argument completion hook; WeiboRequestListener calls it after storing the Weibo screen
 * name.
 */
package cn.com.mm.ui.daily.share;

public interface ActionCallback {
	 void onComplete();
}
