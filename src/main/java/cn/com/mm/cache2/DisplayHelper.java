/*
 * Caches screen density in static fields when an instance is constructed, so the static
 * conversions return 0 until one instance has been created with a Context.
 */
package cn.com.mm.cache2;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayHelper {

	private final static String TAG = DisplayHelper.class.getSimpleName();

	private static DisplayMetrics displayMetrics;

	private static float densityDpi = 0;
	private static float density = 0;

	public DisplayHelper(Context context) {

		displayMetrics = new DisplayMetrics();
		displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		densityDpi = displayMetrics.densityDpi;
		// Example: 240 dpi gives density 1.5, so dipToPx(10) truncates 15.5 to 15 and
		// scaleToPx(30) returns 30.
		density = densityDpi / 160;
	}

	public static int dipToPx(float dp) {

		final float scale = density;

		return (int) (dp * scale + 0.5f);
	}

	public static int scaleToPx(float size) {
		return (int) (size / 1.5 * density);
	}

	@Override
	public String toString() {

		final StringBuffer sb = new StringBuffer();
		sb.append(" dmDensityDpi:");
		sb.append(densityDpi);
		return sb.toString();
	}
}
