package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.os.Handler;

import cn.com.mm.cache2.NetworkChecker;

import java.util.List;

/**
 * A browser of pictures (ImageItem): the one at index is the one on screen. SaveImageTask saves
 * that picture and reports through the browser's handler; it reaches the browser as parent.
 * Nothing in the first commit creates a browser or starts the task.
 */
final class ImageBrowser {
	final ImageBrowser parent = this;
	Context context;
	Handler handler;
	List images;
	int index;
	NetworkChecker network;
}
