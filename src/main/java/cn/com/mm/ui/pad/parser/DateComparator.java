package cn.com.mm.ui.pad.parser;

import cn.com.mm.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

/**
 * Orders yyyy年MM月dd日 date strings, newest first.
 */
public final class DateComparator implements Comparator {

	/**
	 * 格式为:yyyy年MM月dd日
	 * @param left first date
	 * @param right second date
	 * @return positive if right is later than left, 0 if equal or unparsable
	 */
	private static int compareDate(String left, String right) {
		int result = 0;
		
		// The formatter is created per call because SimpleDateFormat is not thread-safe. An
		// unparsable string makes the pair compare as 0 instead of throwing.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			long dateLeft = sdf.parse(left).getTime();
			long dateRight = sdf.parse(right).getTime();
			result = dateRight > dateLeft ? 1 : (dateRight < dateLeft ? -1 : 0);
		} catch (ParseException e) {
			Logger.logError(e.toString());
		}

		return result;
	}

	@Override
	public final int compare(Object first, Object second) {
		// Elements that are not Strings throw ClassCastException.
		return compareDate((String) first, (String) second);
	}
	
}
