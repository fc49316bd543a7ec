/*
 * Static HTTP helpers: calls that return a response body as a string, a report call whose result
 * only gets logged, and two file downloaders. Every request, including the two named get, is sent
 * as a POST through a fresh DefaultHttpClient that is shut down in finally. The downloaders record
 * each attempt in DownloadStateStore under an id from System.nanoTime and broadcast a progress
 * fraction per chunk. A later download of the same URL takes over from an earlier one.
 */
package cn.com.mm.net;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache2.DownloadStateStore;
import cn.com.mm.ui.daily.DailyLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {

	/**
	 * Returns null on a non-200 status, and on any exception or OutOfMemoryError, all of which are
	 * swallowed.
	 */
	public static String httpGet(String url) {
		String rsp = null;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			int httpCode = HttpURLConnection.HTTP_OK;
			url = encodeSpaces(url);
			HttpPost httpPost = new HttpPost(url);
			HttpResponse response = client
					.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == httpCode) {
				rsp = EntityUtils.toString(response.getEntity());
				// Drop the leading character unless the body is a JSON array or object
				if ((!rsp.startsWith("[") || !rsp.endsWith("]"))
						&& (!rsp.startsWith("{") || !rsp.endsWith("}"))) {
					// For example, a body "x[1]" becomes "[1]" while "[1]" is kept; an empty body
					// makes substring throw, which is swallowed, so "" is returned.
					rsp = rsp.substring(1, rsp.length());
				}
			}
		} catch(OutOfMemoryError e){
		} catch (Exception e) {
		} finally {
			client.getConnectionManager().shutdown();
		}
		return rsp;
	}
	
	/**
	 * Sends the map as a UTF-8 form body. Keys and values must be Strings, or the cast throws a
	 * ClassCastException outside the try. A null map returns null and sends no request.
	 */
	public static String httpPost(String url, Map paramsMap) {
		String rsp = null;
		if (paramsMap != null) {
			List nvps = new ArrayList();
			BasicNameValuePair pair = null;
			for (Object object : paramsMap.keySet()) {
				String key = (String) object;
				String value = (String) paramsMap.get(key);
				pair = new BasicNameValuePair(key, value);
				nvps.add(pair);
			}
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				int httpCode = HttpURLConnection.HTTP_OK;
				url = encodeSpaces(url);
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
				HttpResponse response = client
						.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == httpCode) {
					rsp = EntityUtils.toString(response.getEntity());
				}
			} catch (UnsupportedEncodingException e) {
				Log.e("doPost UnsupportedEncodingException", e.toString());
			} catch (IOException e) {
				Log.e("doPost IOException", e.toString());
			} catch (IllegalStateException e) {
				Log.e("doPost IllegalStateException", e.toString());
			} finally {
				client.getConnectionManager().shutdown();
			}
		}
		return rsp;
	}

	/**
	 * Builds the URL from string resources, the mode and the id, and only logs the outcome;
	 * failures are logged or swallowed and never reach the caller.
	 */
	public static void reportAdAction(String mode, Context context, int id) {
		try {
			int httpCode = HttpURLConnection.HTTP_OK;
			String url = context.getString(R.string.advertise_domain)
					+ context.getString(R.string.advertise_service)
					+ mode
					+ context.getString(R.string.advertise_id)
					+ id;
			HttpPost httpPost = new HttpPost(url);
			boolean success = false;
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				if (client.execute(httpPost).getStatusLine()
						.getStatusCode() == httpCode) {
					success = true;
				}
			} catch(OutOfMemoryError e){
			} finally {
				client.getConnectionManager().shutdown();
			}
			if (success) {
				Log.i("requestAdAction", url + " ok");
			}
		} catch (Exception e) {
			Log.e("requestAdAction", e.getMessage() + "");
		}
	}

	/**
	 * Every normal return gives true, the early ones included; a failure surfaces only as an
	 * IOException. An existing file is reused unless the URL's download is reported expired.
	 */
	public static boolean downloadFile(String urlStr, String filePath)
			throws IOException {
		File file = new File(filePath);
		if (file.exists() && !DownloadStateStore.isDownloadExpired(urlStr)) {
			return true;
		}
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		InputStream is = null;
		HttpURLConnection conn = null;
		float percent = 0f;
		// Tags this attempt; the loop and the finally block compare it with the id stored for the
		// URL to learn whether a later call has taken over.
		long currentUdid = System.nanoTime();
		try {
			DailyLog.info("loadBitmap saveFile start download:" + filePath);
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			is = conn.getInputStream();
			String index = filePath.substring(0,
					filePath.lastIndexOf(File.separator));
			File iniDir = new File(index);
			if (!iniDir.exists()) {
				iniDir.mkdirs();
			}
			int total = conn.getContentLength();
			int count = 0;
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			byte[] data = new byte[2048];
			int len;
			// Marks the download incomplete before any bytes are written, so readers checking
			// isDownloadComplete skip the file until the final save.
			DownloadStateStore.saveDownloadState(urlStr, false, currentUdid);
			while ((len = is.read(data)) > 0) {
				// Stop when a newer download of the same URL has taken over
				if (!DownloadStateStore.isSameUdid(urlStr, currentUdid)) {
					// Leaves the state unmarked; percent is not 1, but the finally block keeps the
					// file because the stored id no longer matches this attempt.
					return true;
				}
				bos.write(data, 0, len);
				count += len;
				// total is -1 when no length is sent, which makes percent negative. With total
				// 4096 and two 2048-byte chunks, percent goes 0.5 then 1.0.
				percent = count / (float) total;

				Intent intent = new Intent("action.download.percent");
				Bundle bundle = new Bundle();
				bundle.putString("url", urlStr);
				bundle.putFloat("percent", percent);
				intent.putExtras(bundle);
				MyApp.getInstance().getApplicationContext()
						.sendBroadcast(intent);
			}
			// Checked only when the length is known; with -1, whatever was read is accepted.
			if (total >= 0 && count != total) {
				throw new IOException("Incomplete download: " + count + " of " + total);
			}
			// Exactly 1 here is what keeps the finally block from deleting the file.
			percent = 1f;
			DownloadStateStore.saveDownloadState(urlStr, true, currentUdid);
			DailyLog.info("loadBitmap saveFile end download:" + filePath);
		} finally {
			DailyLog.info("loadBitmap saveFile finally called:" + filePath);
			if (bos != null) {
				bos.close();
			}
			if (is != null) {
				is.close();
			}

			// Remove the file if the download did not complete, unless another download of the
			// same URL has taken it over
			if (file.exists() && percent != 1f && DownloadStateStore.isSameUdid(urlStr, currentUdid)) {
				try {
					DailyLog.info("loadBitmap saveFile delete:" + filePath);
					file.delete();
				} catch (Exception e) {

				}
			}
		}
		return true;
	}
	
	/**
	 * Like httpGet, but returns the body unchanged whatever the status code; it gives null only
	 * when an exception or OutOfMemoryError is swallowed.
	 */
	public static String httpGetText(String url) {
		String rsp = null;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			url = encodeSpaces(url);
			HttpPost httpPost = new HttpPost(url);
			HttpResponse response = client
			.execute(httpPost);
			rsp = EntityUtils.toString(response.getEntity());
		} catch(OutOfMemoryError e){
		} catch (Exception e) {
		} finally {
			client.getConnectionManager().shutdown();
		}
		return rsp;
	}

	/**
	 * Follows the same protocol as downloadFile. It writes through openFileOutput into private
	 * storage, but checks existence and deletes on a path built from the package name, so both
	 * must name the same file.
	 */
	public static boolean downloadToFilesDir(String urlStr, String fileName)
			throws IOException {
		File file = new File("data/data/"
				+ MyApp.getInstance().getPackageName() + "/files/" + fileName);
		if (file.exists() && !DownloadStateStore.isDownloadExpired(urlStr)) {
			return true;
		}
		OutputStream bos = null;
		InputStream is = null;
		HttpURLConnection conn = null;
		float percent = 0f;
		long currentUdid = System.nanoTime();
		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();

			conn.connect();
			is = conn.getInputStream();
			int total = conn.getContentLength();
			int count = 0;
			OutputStream fos = MyApp.getInstance().getApplicationContext()
					.openFileOutput(fileName, Context.MODE_PRIVATE);
			bos = new BufferedOutputStream(fos);
			byte[] data = new byte[2048];
			int len;
			DownloadStateStore.saveDownloadState(urlStr, false, currentUdid);
			while ((len = is.read(data)) > 0) {
				// Stop when a newer download of the same URL has taken over
				if (!DownloadStateStore.isSameUdid(urlStr, currentUdid)) {
					return true;
				}
				bos.write(data, 0, len);
				count += len;
				percent = count / (float) total;

				Intent intent = new Intent("action.download.percent");
				Bundle bundle = new Bundle();
				bundle.putString("url", urlStr);
				bundle.putFloat("percent", percent);
				intent.putExtras(bundle);
				MyApp.getInstance().getApplicationContext()
						.sendBroadcast(intent);
			}
			if (total >= 0 && count != total) {
				throw new IOException("Incomplete download: " + count + " of " + total);
			}
			percent = 1f;
			DownloadStateStore.saveDownloadState(urlStr, true, currentUdid);
		} finally {
			if (bos != null) {
				bos.close();
			}
			if (is != null) {
				is.close();
			}

			// Remove the file if the download did not complete, unless another download of the
			// same URL has taken it over
			if (file.exists() && percent != 1f && DownloadStateStore.isSameUdid(urlStr, currentUdid)) {
				try {
					file.delete();
				} catch (Exception e) {

				}
			}
		}
		return true;
	}
	
	/**
	 * Only spaces are escaped, each to %20.
	 */
	private static String encodeSpaces(String str) {
		return str.replaceAll(" ", "%20");
	}
}
