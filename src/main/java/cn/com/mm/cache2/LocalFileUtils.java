/*
 * Maps image URLs to local cache paths by hash, creates the parent directories of a path, and
 * clears cached files from the app files directory and from a given directory tree.
 */
package cn.com.mm.cache2;

import cn.com.mm.MyApp;
import cn.com.mm.config.PathConfig;
import cn.com.mm.log.Logger;
import cn.com.mm.log.Md5Util;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalFileUtils {

	public static String getLocalFilePath(String url) {

		String path = null;

		if (url != null) {

			String hashUrl = Md5Util.hash(url);
			// The image directory wins when the file exists there; otherwise the app files path is
			// returned whether or not a file exists at it, and a null URL gives null.
			path = PathConfig.imageDir + File.separator + hashUrl;

			/** 若在图片目录下不存在 **/
			if (!new File(path).exists())
				/** 放到手机默认目录下 **/
				path = "data/data/" + MyApp.getInstance().getPackageName() + "/files/" + hashUrl;
		}

		return path;
	}

	public static void createParentDirs(String path) {
		Pattern p = Pattern.compile("[/\\" + File.separator + "]");
		Matcher m = p.matcher(path);
		// Each separator match creates one prefix, shallow to deep, so plain mkdir is enough; for
		// a/b/c.png this creates a and then a/b, never the last segment.
		while (m.find()) {
			File file = new File(path.substring(0, m.start()));
			if (!file.exists())
				file.mkdir();
		}
	}

	public static boolean clearDirectory(String filepath) {
		// 首先删除data目录下的所有文件
		String localPath = "data/data/" + MyApp.getInstance().getPackageName() + "/files/";
		File localFile = new File(localPath);
		if (localFile.exists() && localFile.isDirectory()) {
			String[] fileList = localFile.list();
			if (fileList != null && fileList.length > 0) {
				for (int i = 0; i < fileList.length; i++) {
					File file = new File(localPath + fileList[i]);
					if (file.isFile())
						file.delete();
				}
			}
		}
		File file = new File(filepath);
		if (!file.exists() || !file.isDirectory()) {
			return false;
		}
		String[] tempList = file.list();
		File temp = null;
		if (tempList == null || tempList.length <= 0) {
			return false;
		}
		int i = 0;
		boolean foundDirectory = false;
		for (i = 0; i < tempList.length; i++) {
			if (filepath.endsWith(File.separator)) {
				temp = new File(filepath + tempList[i]);
			} else {
				temp = new File(filepath + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				clearDirectory(filepath + File.separator + tempList[i]);// 先删除文件夹里面的文件
				String path = filepath + File.separator + tempList[i];
				try {
					clearDirectory(path);
					// 再删除空文件夹
					String filePath = path.toString();
					File myFilePath = new File(filePath);
					myFilePath.delete();
				} catch (Exception e) {
					Logger.logError(e.toString());
				}
				foundDirectory = true;
			}
		}
		// True only when a subdirectory was found; a directory holding only files is emptied yet
		// returns false.
		return foundDirectory;
	}
}
