/*
 * Replaces TextView's own drawing by drawing the text one character at a time. It wraps on the
 * available width and widens the gaps so that each wrapped line fills that width. setTextStyle
 * sets the font size, line spacing and line limit that onDraw reads. With justify on and a
 * positive maxLines, the last allowed line is cut and ends with "...". After drawing, onDraw sets
 * the view height to fit the lines and caches the text and height, so the re-layout this causes
 * does not resize the view again.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;
import cn.com.mm.cache2.DisplayHelper;

public class DailyTextView extends TextView {
	private Context context;
	private DisplayHelper displayHelper;
	private String text;

	private final String defaultUrl = "http://www.baidu.com/";
	private String lastText;
	private int lastHeight;

	// 行间距
	private float lineSpacing = 0;

	// 是否两端对齐
	private boolean justify = false;
	/**
	 * A value of -1 means no limit. setTextStyle replaces it only when justify is true, so without
	 * justify the truncating branch in onDraw never runs.
	 */
	private int maxLines = -1;
	private float availableWidth;

	private Paint textPaint = new Paint();

	public DailyTextView(Context context) {
		super(context);
		init(context);
	}

	public DailyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DailyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		this.displayHelper = new DisplayHelper(context);
		textPaint.setTextSize(12);
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);
	}

	/**
	 * When autoConvertPx is false, both fontSize and lineSpacing are passed through
	 * displayHelper.scaleToPx; when it is true they are used as given. Each call also resets the
	 * colour to black.
	 */
	public final void setTextStyle(float fontSize, Typeface typeface,
			float lineSpacing, boolean autoConvertPx, boolean justify,
			int maxLines) {
		if (!autoConvertPx) {
			float font = displayHelper.scaleToPx(fontSize);
			textPaint.setTextSize(font);
			this.lineSpacing = displayHelper.scaleToPx(lineSpacing);
		} else {
			textPaint.setTextSize(fontSize);
			this.lineSpacing = lineSpacing;
		}

		this.justify = justify;
		if (justify) {
			this.maxLines = maxLines;
		}

		textPaint.setColor(Color.BLACK);

		if (typeface != null) {
			textPaint.setTypeface(typeface);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		float fontHeight = fontMetrics.descent - fontMetrics.ascent - 5;

		availableWidth = (float) getWidth() - getPaddingLeft()
				- getPaddingRight();
		text = getText().toString();
		if (text == null) {
			return;
		}

		char[] textArray = text.toCharArray();
		float unitGap = 0.0f;

		// 已换行各行中最大的字间距
		float maxGap = 0.0f;

		int lineIndex = 0;

		float firstCharTop = 0.0f;

		float charLeft = 0.0f;

		float charWidth;
		// begin is the index of the first character on the current line, and charLeft is the
		// summed width of begin..i-1. Each character either ends the text, overflows the line, or
		// has its width added to charLeft.
		for (int i = 0, begin = 0; i < textArray.length; i++) {
			charWidth = textPaint.measureText(textArray, i, 1);
			if (justify && maxLines > 0 && (lineIndex + 1) == maxLines) {
				if (i == textArray.length - 1) {
					unitGap = (availableWidth - (charLeft + textPaint
							.measureText(textArray, textArray.length - 1, 1)))
							/ (i - begin);
					// This sets the gap to the smaller of unitGap and maxGap, so the final line is
					// never spread wider than the widest wrapped line.
					if (!(unitGap > maxGap)) {
						maxGap = unitGap;
					}
					float charLeftMarginLeft = 0f;
					for (int j = begin; j < textArray.length; j++) {
						charWidth = textPaint.measureText(textArray, j, 1);
						canvas.drawText(textArray, j, // drawText方法传入的是的字符数组对象
								1, // 每次画1个字符
								charLeftMarginLeft + getPaddingLeft() + (j - begin) * maxGap, // x位置
								// 每行文字基线基于lineSpacing的大小往下移
								(lineIndex + 1) * fontHeight + firstCharTop, textPaint);

						charLeftMarginLeft += charWidth;
					}
					break;
				} else if (availableWidth - charLeft < charWidth) {
					// 如果到达最后一行且尾部会有字符溢出，需要为显示一个替换字符，
					// 本例是显示"..."，所以要留出"..."的宽度
					float ellipsisWidth = textPaint.measureText("...");
					// 如果这行不足以显示一个"..."，就减少一个字符直到行末宽度能够显示一个"..."
					while (availableWidth - charLeft < ellipsisWidth) {
						charLeft -= textPaint
								.measureText(textArray, i - 1, 1);
						i--;
					}
					// Half the ellipsis width is held back, and the rest of the free space is
					// shared among the gaps between the characters that are drawn.
					unitGap = (availableWidth - charLeft - ellipsisWidth / 2)
							/ (i - 1 - begin);
					float charLeftMarginLeft = 0f;
					for (int j = begin; j < i - 1; j++) {
						charWidth = textPaint.measureText(textArray, j, 1);

						canvas.drawText(textArray, j, // drawText方法传入的是的字符数组对象
								1, // 每次画1个字符
								charLeftMarginLeft
										+// x位置,三个部分组成
										getPaddingLeft()
										+
										// 1.左边距
										(j - begin)
										* unitGap,
								// 2.计算步骤3画好了多少个字符
								// 3.每个两个字符之间的距离
								// 每行文字基线基于lineSpacing的大小往下移
								(lineIndex + 1) * fontHeight + firstCharTop, textPaint);

						charLeftMarginLeft += charWidth;

					}
					// 末行清尾，少了1个位置的间距，这里补上，并增加"..."
					canvas.drawText("...", getPaddingLeft()
							+ charLeftMarginLeft + (i - 1 - begin) * unitGap,
							(lineIndex + 1) * fontHeight + firstCharTop,
							textPaint);
					break;
				}
				charLeft += charWidth;
			} else {
				if (i == textArray.length - 1) {
					unitGap = (availableWidth - (charLeft + textPaint
							.measureText(textArray, textArray.length - 1, 1)))
							/ (i - begin);
					// Text that fits on one line has maxGap 0, so any positive gap is dropped and
					// the characters keep their natural spacing.
					if (unitGap > maxGap) {
						unitGap = maxGap;
					}
					float charLeftMarginLeft = 0f;
					for (int j = begin; j < textArray.length; j++) {
						charWidth = textPaint.measureText(textArray, j, 1);
						canvas.drawText(textArray, j, // drawText方法传入的是的字符数组对象
								1, // 每次画1个字符
								charLeftMarginLeft + getPaddingLeft() + (j - begin) * unitGap, // x位置
								// 每行文字基线基于lineSpacing的大小往下移
								(lineIndex + 1) * fontHeight + firstCharTop, textPaint);

						charLeftMarginLeft += charWidth;
					}
					break;
				} else if (availableWidth - charLeft < charWidth) {
					// The leftover width is spread over the gaps. For example, availableWidth 100
					// with charLeft 90 for six characters (i - 1 - begin = 5) gives 2 pixels per
					// gap.
					unitGap = (availableWidth - charLeft) / (i - 1 - begin);
					if (unitGap > maxGap) {
						maxGap = unitGap;
					}
					float charLeftMarginLeft = 0f;

					for (int j = begin; j < i; j++) {
						float lineCharWidth = textPaint.measureText(textArray, j, 1);

						canvas.drawText(textArray, j, // drawText方法传入的是的字符数组对象
								1, // 每次画1个字符
								charLeftMarginLeft + getPaddingLeft() + (j - begin) * unitGap, // x位置
								// 每行文字基线基于lineSpacing的大小往下移
								(lineIndex + 1) * fontHeight + firstCharTop, textPaint);

						charLeftMarginLeft += lineCharWidth;
					}
					lineIndex++;
					// Each following line's baseline drops by a further lineSpacing. With
					// fontHeight 20 and lineSpacing 4, line index 2 sits at 3 * 20 + 8 = 68.
					firstCharTop = lineIndex * lineSpacing;
					charLeft = 0f;
					// The overflowing character i starts the next line, and its width is added to
					// the reset charLeft just below.
					begin = i;
				}
				charLeft += charWidth;
			}
		}

		// setHeight below lays out and redraws the view again. Returning when neither the text nor
		// the height has changed stops that cycle.
		if (lastHeight == this.getHeight() && lastText != null
				&& lastText.equals(text)) {
			return;
		}
		lastText = (String) getText().toString();
		// For example, three lines (lineIndex 2) with fontHeight 20 and lineSpacing 4 give 3 * 20
		// + 5 + 8 = 73.
		lastHeight = (lineIndex + 1) * (int) fontHeight + 5
				+ (int) (lineIndex * lineSpacing);
		setHeight(lastHeight);

		return;
	}

	@Override
	public void setLineSpacing(float add, float mul) {
		// The arguments are ignored and TextView's own spacing stays neutral; onDraw uses the
		// lineSpacing field set by setTextStyle instead.
		super.setLineSpacing(0, 1);
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
	}

}
