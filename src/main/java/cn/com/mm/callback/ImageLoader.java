/*
 * Loads remote images as bitmaps, storing each downloaded file under the hash of its URL, either
 * in the app's private files directory or in the configured image directory on external storage.
 * Blocking methods run on the caller's thread; the async methods hand a task to a five-thread pool
 * and report back through a Handler-backed callback. Decoded bitmaps are kept in a soft-reference
 * map shared with BitmapLoadTask. A cached or on-disk copy counts only once DownloadStateStore
 * marks that URL's download complete.
 */
package cn.com.mm.callback;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import cn.com.mm.MyApp;
import cn.com.mm.cache2.DownloadStateStore;
import cn.com.mm.config.PathConfig;
import cn.com.mm.log.Logger;
import cn.com.mm.log.Md5Util;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.daily.DailyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
	private static BitmapFactory.Options decodeOptions = null;
	
	private ExecutorService executor;
	
	/**
	 * Maps URL to SoftReference of Bitmap; the collector may clear a reference, so a present key
	 * can still yield no bitmap. Guarded by this instance's monitor.
	 */
	HashMap cache;
	
	/**
	 * Written by preloadBitmap and read by PreloadTask; holds only the most recent
	 * FallbackHandler.
	 */
	Handler handler;

	@SuppressWarnings("unchecked")
	public ImageLoader() {
		executor = Executors.newFixedThreadPool(5);

		cache =  new HashMap();
	}

	static {
		// One options object is reused by both read methods, which are static synchronized on the
		// class, so no two decodes use it at once.
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inDither = false;
		decodeOptions.inScaled = false;
		decodeOptions.inSampleSize = 1;
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		decodeOptions.inPreferredConfig = Config.ARGB_8888;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Blocking counterpart of BitmapLoadTask: downloads when the local copy is missing or expired,
	 * then decodes. Any exception is logged and yields null, and the cache is not touched.
	 */
	public static Bitmap loadBitmap(String urlString) {
		Bitmap bmp = null;
		if (!isSdCardMounted()) {
			try {
				if (urlString != null) {
					String fileName = Md5Util.hash(urlString);
					HttpUtil.downloadToFilesDir(urlString, fileName);
				}
				bmp = readInternalBitmap(urlString);
			} catch (Exception e) {
				Log.e("download error", e.getMessage() + "");
			}
		} else {
			try {
				if (urlString != null) {
					String fileName = Md5Util.hash(urlString);
					String filePath = PathConfig.imageDir + File.separator
							+ fileName;

					HttpUtil.downloadFile(urlString, filePath);
				}
				bmp = readSdCardBitmap(urlString);
			} catch (Exception e) {
				Log.e("download error", e.getMessage() + "");
			}
		}
		return bmp;
	}

	public synchronized static Bitmap readInternalBitmap(String urlString) {
		Bitmap bmp = null;
		// Unless the download is marked complete, null is returned before the file is opened, so a
		// file still being written is never decoded.
		if (!DownloadStateStore.isDownloadComplete(urlString)) {
			return null;
		}
		if (urlString != null) {
			String fileName = Md5Util.hash(urlString);
			FileInputStream fis = null;
			try {

				try {
					fis = MyApp.getInstance().getApplicationContext()
							.openFileInput(fileName);
					bmp = BitmapFactory.decodeFileDescriptor(fis.getFD(), null,
							decodeOptions);
				} catch (OutOfMemoryError err) {
					// On out-of-memory the bitmap stays null; the method requests collection and
					// finalization and then returns normally.
					Log.e("getPhoneImageBitmapByUrl", "OutOfMemoryError");
					System.gc();
					System.runFinalization();
				}
			} catch (Exception e) {
				Logger.logError(e.toString());
			}finally{
				if (fis != null)
					try {
						fis.close();
					} catch (IOException e) {
						Logger.logError(e.getMessage());
					}
			}
		}
		return bmp;
	}

	public synchronized static Bitmap readSdCardBitmap(String urlString) {
		Bitmap bmp = null;
		if (!DownloadStateStore.isDownloadComplete(urlString)) {
			return null;
		}
		if (urlString != null) {
			String fileName = Md5Util.hash(urlString);
			FileInputStream fis = null;
			try {

				try {
					String filePath = PathConfig.imageDir + File.separator
							+ fileName;

					File file = new File(filePath);

					if (!file.exists()) {
						DailyLog.info("loadBitmap getSDCardImageBitmapByUrl not exists:"
								+ fileName);
						return bmp;
					}
					DailyLog.info("loadBitmap getSDCardImageBitmapByUrl start:"
							+ fileName);
					fis = new FileInputStream(file);
					bmp = BitmapFactory.decodeFileDescriptor(fis.getFD(), null,
							decodeOptions);
					DailyLog.info("loadBitmap getSDCardImageBitmapByUrl end:"
							+ fileName + " " + bmp.getWidth() + " "
							+ bmp.getHeight());
				} catch (OutOfMemoryError err) {
					Log.e("getSDCardImageBitmapByUrl", "OutOfMemoryError");
					System.gc();
					System.runFinalization();
				}
			} catch (Exception e) {
				Logger.logError(e.toString());
			} finally {
				if (fis != null)
					try {
						fis.close();
					} catch (IOException e) {
						Logger.logError(e.getMessage());
					}
			}
		}
		return bmp;
	}

	/**
	 * Prefers the image-directory path and falls back to the private files path when that file is
	 * missing. The fallback is returned without checking that it exists, and a null URL gives
	 * null.
	 */
	public static File findLocalFile(String urlString) {
		File f = null;
		if (urlString != null) {
			String fileName = Md5Util.hash(urlString);
			try {
				String filePath = PathConfig.imageDir + File.separator
						+ fileName;

				f = new File(filePath);
				if (!f.exists()) {
					f = new File(
							"data/data/"
									+ MyApp.getInstance().getPackageName()
									+ "/files/" + fileName);
				}
			} catch (Exception e) {
				Logger.logError(e.toString());
			}
		}
		return f;
	}
	
	/**
	 * Returns null for a missing key, a cleared reference, a recycled bitmap, or a URL whose
	 * download is not marked complete; the entry stays in the map in each case.
	 */
	public final synchronized Bitmap getCachedBitmap(String cacheId) {
		if (this.cache.containsKey(cacheId)) {
			Bitmap bitmap = null;
			SoftReference bmpCache = (SoftReference)this.cache.get(cacheId);
			if (bmpCache != null) {
				bitmap = (Bitmap)bmpCache.get();
			}
			if ((bitmap != null) && (!bitmap.isRecycled()) && (DownloadStateStore.isDownloadComplete(cacheId))) {
				return bitmap;
			}
		} 
		return null;
	}

	/**
	 * Returns a cached bitmap at once. Otherwise it returns null and later hands the result, null
	 * on failure, to the callback through a BitmapHandler, which needs the calling thread to have
	 * a Looper.
	 */
	public final Bitmap loadBitmapAsync(String cacheId,
			BitmapCallback callback) {
		Bitmap bitmap = getCachedBitmap(cacheId);
		if (bitmap != null) {
			return bitmap;
		}
		Handler handler = new BitmapHandler(this,callback, cacheId);
		if (executor.isTerminated())
			executor = Executors.newFixedThreadPool(5);
		executor.execute(new BitmapLoadTask(this,cacheId, handler));
		return null;
	}
	
	/**
	 * Always returns null and never reads or fills the cache. With no trailing flag, the result
	 * goes through the shared handler field, which this call replaces. With any flag, true or
	 * false, PreloadTask calls the callback directly on the pool thread.
	 */
	public final Bitmap preloadBitmap(String cacheId, BitmapCallback callback, boolean...isResultCallback) {
		
		if (isResultCallback.length == 0) {
			handler = new FallbackHandler(this,callback, cacheId);
		}
		if (executor.isTerminated()) {
			executor = Executors.newFixedThreadPool(5);
		}
		executor.execute(new PreloadTask(this,cacheId, isResultCallback, callback));
		
		return null;
	}
	
	/**
	 * Returns the expected local path at once if that file exists, picking the directory by the
	 * current storage state. Otherwise it downloads in the background and passes the path, or null
	 * on failure, to the callback.
	 */
	public final String getLocalPathAsync(String cacheId, StringCallback callback) {
		String fileName = Md5Util.hash(cacheId);
		String downloadDir = "data/data/" + MyApp.getInstance().getPackageName()+ "/files/" + fileName;
		String sdcardDir = PathConfig.imageDir + File.separator + fileName;
		if (!isSdCardMounted()) {
			File localFile = new File(downloadDir);
			if(localFile.exists()){
				return downloadDir;
			}
		} else {
			File localFile = new File(sdcardDir);
			if(localFile.exists()){
				return sdcardDir;
			}
		}
		
		Handler handler = new StringHandler(this,callback, cacheId);
		if (executor.isTerminated())
			executor = Executors.newFixedThreadPool(5);
		executor.execute(new LocalPathTask(this, cacheId, fileName, downloadDir, sdcardDir, handler));
		return null;
	}
}
