/*
 * Turns bitmaps into lossless PNG output, either written once to a file path or returned as a byte
 * array. It also computes a sampling factor for a target of roughly 128x128 pixels, rounded to a
 * power of two or a multiple of eight.
 */
package cn.com.mm.cache2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {

	private static Options decodeOptions = new Options();

	static {
		decodeOptions.inJustDecodeBounds = true;
		decodeOptions.inSampleSize = computeSampleSize(decodeOptions);
		decodeOptions.inJustDecodeBounds = false;
	}

	/** 缩放计算值 **/
	private static int computeSampleSize(Options options) {

		// Example: 1024x768 gives sqrt(786432/16384) = sqrt(48) ≈ 6.93, ceil 7, rounded up to the
		// power of two 8; 4096x4096 gives 32, already a multiple of eight, so it stays 32.
		int target = (int) Math.ceil(Math.sqrt((double) options.outWidth * options.outHeight
				/ (128 * 128)));
		int roundedSize;
		if (target <= 8) {
			roundedSize = 1;
			while (roundedSize < target) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (target + 7) / 8 * 8;
		}
		return roundedSize;
	}

	/** 位图存储为文件 **/
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		// 将图片转换为IO流并压缩保存为二进制文件
		File file = new File(path);
		// An existing file is left untouched and counts as success; a null or recycled bitmap
		// leaves a new empty file and also returns true.
		if (!file.exists()) {
			try {
				file.createNewFile();// 建立文件
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			FileOutputStream fos = null;
			try {
				if (bitmap != null && !bitmap.isRecycled()) {
					fos = new FileOutputStream(file);// 创建文件输出流
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);// 压缩图片，保存
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				// Close sits in the inner finally so the stream is still closed when flush throws.
				if (fos != null) {
					try {
						fos.flush();// 刷新数据
					} catch (IOException e) {
						e.printStackTrace();
						return false;
					} finally {
						try {
							fos.close();// 关闭流
						} catch (IOException e) {
							e.printStackTrace();
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	public static byte[] compressToBytes(Bitmap bitmap) {
		// Stays null for a null or recycled bitmap, or when compression runs out of memory.
		byte[] result = null;
		try {
			if (bitmap != null && !bitmap.isRecycled()) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				result = baos.toByteArray();
			}
		} catch (OutOfMemoryError e) {

		}
		return result;
	}
}
