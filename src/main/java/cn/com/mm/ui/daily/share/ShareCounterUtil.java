/*
 * Fire-and-forget share reporting: each call starts a new thread.
 */
package cn.com.mm.ui.daily.share;

public final class ShareCounterUtil {
	
	public static void report(String linkId, String type) {
        new Thread(new ShareCounterTask(linkId, type)).start();
	}
}
