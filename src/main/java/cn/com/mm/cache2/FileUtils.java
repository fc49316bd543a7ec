/*
 * Reads a whole file into a string and deletes directory trees, with deleteFiles and deleteDir
 * recursing into each other. externalStorageDir is set once at class load and stays null when
 * external storage is not mounted.
 */
package cn.com.mm.cache2;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileUtils {

	public static String externalStorageDir;

	static {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String readFileToString(String path) {
		FileChannel fileChannel = null;
		int len;
		String r = "";
		byte[] buffer = new byte[102400];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteBuffer inbuf = ByteBuffer.allocate(102400);
		try {
			fileChannel = new RandomAccessFile(path, "r").getChannel();
			// Each read fills up to 100 KB; the whole buffer is copied out, but only the len bytes
			// read are kept.
			while ((len = fileChannel.read(inbuf)) != -1) {
				inbuf.rewind();
				inbuf.get(buffer);
				out.write(buffer, 0, len);
				inbuf.clear();
			}
		} catch (Exception e) {
			Log.e("", "" + e.getMessage());
		} finally {
			try {
				if (fileChannel != null) {
					fileChannel.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Errors are only logged, so a missing file gives an empty string and a failed read gives
		// what was read so far, decoded with the platform charset.
		r = new String(out.toByteArray());
		return r;
	}

	/**
	 * Deletes everything under the directory, subdirectories included, and keeps the directory.
	 * A missing path or a plain file is left alone.
	 */
	public static void deleteFiles(String path) {
		File[] children = new File(path).listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				deleteDir(child.getPath());
			} else {
				child.delete();
			}
		}
	}

	/** Deletes the directory with everything under it. */
	public static void deleteDir(String path) {
		// Emptying comes first because File.delete does not remove a non-empty directory; a plain
		// file path is simply deleted.
		deleteFiles(path);
		new File(path).delete();
	}
}
