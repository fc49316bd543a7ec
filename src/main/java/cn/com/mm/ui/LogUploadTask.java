/*
 * Uploads error log files from a bundpic/log folder on mounted external storage. For each file it
 * reads the text, copies known key=value fields into a parameter map, posts the map to the URL in
 * the log_url string resource, and deletes the file only when the reply is "success". Any
 * exception ends the whole run silently, and files not yet handled stay on disk.
 */
package cn.com.mm.ui;

import android.os.Environment;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.cache2.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class LogUploadTask implements Runnable {
	final LogoActivity activity;

	LogUploadTask(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// 将错误日志上传
			if (!Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED))
				return;
			File file = null;
			String logPath = Environment.getExternalStorageDirectory()
					+ File.separator + "bundpic" + File.separator + "log"
					+ File.separator;
			file = new File(logPath);
			if (file.exists()) {
				String[] filePaths = file.list();
				// list() gives null when the path is not a readable directory; that case and an
				// empty folder both end the run.
				if (filePaths == null || filePaths.length <= 0)
					return;
				for (int i = 0; i < filePaths.length; i++) {
					String filePath = null;
					// logPath is built with a trailing separator, so the first branch is the one
					// taken.
					if (logPath.endsWith(File.separator)) {
						filePath = logPath + filePaths[i];
					} else {
						filePath = logPath + File.separator + filePaths[i];
					}
					File errFile = new File(filePath);
					String err = FileUtils.readFileToString(errFile
							.getAbsolutePath());
					Map<String, String> params = new HashMap<String, String>();
					if (err != null && !err.trim().equals("")) {
						if (err.indexOf("device=") != -1)
							params.put("device", LogoActivity.extractBetween(err,
									"device="));
						if (err.indexOf("app_version=") != -1)
							params.put("app_version",
									LogoActivity.extractBetween(err, "app_version="));
						if (err.indexOf("app=") != -1)
							params.put("app", LogoActivity.extractBetween(err, "app="));
						if (err.indexOf("platform=") != -1)
							params.put("platform",
									LogoActivity.extractBetween(err, "platform="));
						if (err.indexOf("ios=") != -1)
							params.put("ios", LogoActivity.extractBetween(err, "ios="));
						if (err.indexOf("bug_desc=") != -1) {
							// Everything after "bug_desc=" to the end of the text is kept: the
							// index plus 8 plus 1 skips the key and its '=', so "x bug_desc=crash
							// here" gives "crash here".
							params.put("bug_desc",
									err.substring(err.indexOf("bug_desc=")
											+ "bug_desc".length() + 1));
						}

					}
					// The post is still sent for an empty file, with an empty map.
					String result = HttpUtil.httpPost(activity.getString(R$string.log_url), params);
					// The isFile check keeps subfolders from being deleted, and the reply is
					// compared ignoring case, so "SUCCESS" also deletes the file.
					if (errFile.isFile() && result!=null) {
						if(result.equalsIgnoreCase("success"))
							errFile.delete();
					}
				}

			}
		} catch (Exception e) {
		}
	}
}
