package cn.com.mm.ui.phone.view.album;

import android.graphics.Matrix;

/**
 * The fit of a bitmap into the pager: its displayed size, the bitmap's size, and the matrix that
 * scales and centres it.
 */
final class FitMatrixResult {
	final float displayWidth;
	final float displayHeight;
	final float bitmapWidth;
	final float bitmapHeight;
	private final Matrix matrix;

	FitMatrixResult(float displayWidth, float displayHeight, float bitmapWidth, float bitmapHeight, Matrix matrix) {
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		this.bitmapWidth = bitmapWidth;
		this.bitmapHeight = bitmapHeight;
		this.matrix = matrix;
	}

	final Matrix getMatrix() {
		return matrix;
	}
}
