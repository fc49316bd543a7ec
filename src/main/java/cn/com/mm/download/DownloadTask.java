/*
 * Downloads one DownloadInfo's URL on the manager's executor and reports the result to an
 * ItemListener. detectType classifies the URL first. Images are streamed to a file, JSON is stored
 * in the JSON cache, and anything else is loaded into the shared WebView on the main thread. Pages
 * report later from WebPageClient, which reads and writes this task's item, listener, resultState
 * and loading fields.
 */
package cn.com.mm.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.mm.bean.DownloadInfo;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.config.PathConfig;
import cn.com.mm.log.Logger;
import cn.com.mm.log.Md5Util;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.pad.PadMainAct_new;

import com.mediapad.mmutils.MmUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 负责下载各种URL中所包含的内容，完成后会更新下载状态并通知监听者(通常是DownloadManager)
 */
public final class DownloadTask implements Callable {

	/**
	 * 用于结果反馈监听
	 */
	ItemListener listener;
	/**
	 * 该任务所对应的下载项
	 */
	DownloadInfo item;
	private Context context;
	/**
	 * 用于下载URL结果的临时变量
	 */
	int resultState;
	/**
	 * url的类型：0为JSON，1为图片，2为页面，由detectType设置
	 */
	private int contentType;

	boolean loading = false;

	public DownloadTask(Context context, DownloadInfo item, ItemListener listener) {
		this.item = item;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Polls every 3 s until loading is clear, sets it, and posts the load to the main looper. It
	 * returns 0 at once, so the result arrives only through WebPageClient.
	 */
	private synchronized int loadPage(final String url) {
		
		while (loading) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		if (url==null) 
			return 0;
		
		loading = true;
		// The WebView is only used on the main thread; this method runs on the executor's.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					WebSettings webSettings=PadMainAct_new.webView.getSettings();
					webSettings.setJavaScriptEnabled(true);
					webSettings.setBlockNetworkImage(true);
					PadMainAct_new.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
					PadMainAct_new.webView.loadUrl(url);
					PadMainAct_new.webView.setWebViewClient(new WebPageClient(DownloadTask.this,webSettings));
				} catch (Exception exp) {
					exp.printStackTrace();
				}
			}
		});

		return 0;

	}

	/**
	 * Returns 1 only when the whole body has been copied, after creating missing parent folders.
	 * Any failure, including a bad URL or an HTTP error from getInputStream, gives 0 and may leave
	 * a partial file. Only IOException from closing the streams escapes.
	 */
	private static int downloadFile(String url, String fullPathName) throws IOException {		
		
		File cacheFile = new File(fullPathName);
		int resultState = 0;
		InputStream in = null;
		OutputStream out = null;
		try {
			URL URL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) URL
					.openConnection();
			conn.connect();
			
			in = conn.getInputStream();
			String parentPath = fullPathName.substring(0, fullPathName
					.lastIndexOf(File.separator));
			File parentFile = new File(parentPath);
			
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			out = new BufferedOutputStream(
					new FileOutputStream(cacheFile));
			byte[] buffer = new byte[2048];
			int size = 0;
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer, 0, size);
			}
			resultState = 1;
		} catch (Exception e) {
			resultState = 0;
			e.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
		}

		return resultState;
	}

	
	/**
	 * 下载URL指定的内容，并更新下载状态。
	 */
	private String execute() {
		try {
			Logger.logInfo("start downloadTast:" + item.getUrl());
			detectType(item.getUrl());

			// JSON reaches case 0 with resultState already set to 1 by detectType. Pages report
			// nothing here.
			switch (contentType) {
			case 1:
				resultState = saveToCache(item.getUrl());
				// 图片下载完成后与JSON一样更新状态
			case 0:
				item.setDownloaded(resultState);
				listener.onItemDone(item);
				break;
			case 2:
				loadPage(item.getUrl());
				break;
			default:
				break;
			}			
			// Holds the single executor thread 8 s after every item. For pages this is the only
			// gap between loads, since loadPage returns right after posting.
			Thread.sleep(8000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 从网络下载文件到本地
	 */
	private synchronized int saveToCache(String url) {
		
		if (url==null) 
			return 0;
		
		int resultState = 0;
		try {
			String cacheKey = Md5Util.hash(url);
			String fullPathName = PathConfig.imageDir + File.separator+ cacheKey;
			resultState = downloadFile(url, fullPathName);

		} catch (Exception e) {		
				e.printStackTrace();
		}
		
		return resultState;
	}

	/**
	 * 根据URL内容判断URL是什么格式的
	 */
	private Object detectType(String url) {
		Logger.logInfo(url);
		if (url != null) {
			if (url.toLowerCase().endsWith(".gif")
					|| url.toLowerCase().endsWith(".jpg")
					|| url.toLowerCase().endsWith(".png")
					|| url.toLowerCase().endsWith(".jpeg")) {
				contentType = 1;
			} else if (url.toLowerCase().endsWith(".shtml")
					|| url.toLowerCase().endsWith(".html")
					|| url.toLowerCase().endsWith(".jsp")
					|| url.toLowerCase().endsWith(".php")) {
				contentType = 2;
			} else {
				String content;
				try {
					content = HttpUtil.httpGet(url);					
					new JSONArray(content);// 先构建一个JSONArray，如果出错说明不是JSONArray实例
					contentType = 0;
					resultState = 1;				
					
					try {
						// A failed save is only logged; resultState stays 1.
						save2Cache(url, content);
					} catch (Exception e1) {
						e1.printStackTrace();
					}				
					
				} catch (Exception e) {
					try {
						content = HttpUtil.httpGet(url);						
						new JSONObject(content);
						contentType = 0;
						resultState = 1;
						
						try {
							save2Cache(url, content);
						} catch (Exception e1) {
							e1.printStackTrace();
						}						
						
					} catch (Exception e2) {
						// 既不是JSON也无法获取时按页面处理
						contentType = 2;
					}
				}
			}
		} else {
	
			contentType = 2;
		}
		return null;
	}
	
	private void save2Cache(String url, String json)
	throws Exception {
	// The DAO is opened, written and closed entirely under MmUtils.dbLock.
	synchronized (MmUtils.dbLock) {
		JsonCacheDao dao = null;
		dao = new JsonCacheDao(false);
		try {
			dao.saveJson(url, json);
		} finally {
			dao.close();
		}
	}
}

	@Override
	public Object call() {
		return execute();
	}

}
