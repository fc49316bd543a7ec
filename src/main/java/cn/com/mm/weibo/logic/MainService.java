package cn.com.mm.weibo.logic;

import cn.com.mm.weibo.Weibo;

/**
 * Holds the app's Sina weibo client; the editors set its token pair before each post.
 */
public class MainService {

	public static Weibo weibo = new Weibo();
}
