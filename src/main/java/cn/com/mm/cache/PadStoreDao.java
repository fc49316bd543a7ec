/*
 * Stores Curtain objects in the padstore table, keyed by the url column, which holds each
 * Curtain's thumbnail value. save looks for an existing row with that key and then updates it or
 * inserts a new one; deleteByUrl and clearAll remove rows, and getAll rebuilds Curtains newest
 * first by the numeric date column. The public static strings are the column names and are
 * concatenated into the SQL each time a query runs, so each must match the table's actual column.
 */
package cn.com.mm.cache;

import android.content.ContentValues;
import android.database.Cursor;

import cn.com.mm.bean.Curtain;

import java.util.ArrayList;
import java.util.List;

public final class PadStoreDao extends BaseCacheDao {
	/**
	 * save fills these columns from Curtain fields with different names (name into first_image,
	 * author into title and so on), and getAll feeds them back through the Curtain constructor by
	 * position, so the two mappings must change together.
	 */
	public static String firstImage = "first_image";
	public static String title = "title";
	public static String subheading = "subheading";

	public static String url = "url";
	public static String shareUrl = "share_url";
	public static String image = "image";
	public static String largeImage = "large_image";

	public static String tags = "tags";
	public static String introduction = "introduction";
	public static String hasSmallImage = "has_small_image";
	public static String categoryId = "category_id";

	public static String period = "period";
	public static String adId = "ad_id";
	public static String isId = "is_id";
	public static String date = "date";

	public static String padStoreTable = "padstore";

	public PadStoreDao(boolean writeable) {
		super(writeable);
	}

	/**
	 * 把一条新闻放到我的缓存里
	 */
	public final boolean save(Curtain aPadStore) {
		boolean isinsert = false;
		// Without a thumbnail there is no key, so nothing is written and false is returned.
		if (null != aPadStore.thumbnail) {
			// This is the same count query as existsByUrl, written inline.
			String sql = "select count(*) from " + padStoreTable + " where " + url + "= ?";
			String[] params = { aPadStore.thumbnail };
			int count = 0;
			Cursor cursor = null;
			try {
				cursor = database.rawQuery(sql, params);
				if (null != cursor && cursor.moveToFirst()) {
					count = cursor.getInt(0);
				}
			} finally {
				if (null != cursor) {
					try {
						cursor.close();
					} catch (Exception e) {
					}
				}
			}
			if (count > 0) {
				// The update rewrites every mapped column except url, which stays the key, and
				// reports true without checking how many rows changed.
				String whereValue = aPadStore.thumbnail;
				String whereClause = url + "=?";
				String[] whereArgs = { whereValue };
				ContentValues values = new ContentValues();
				values.put(firstImage, aPadStore.name);
				values.put(title, aPadStore.author);
				values.put(subheading, aPadStore.summary);
				values.put(shareUrl, aPadStore.banner);
				values.put(image, aPadStore.cover);
				values.put(largeImage, aPadStore.caption);
				values.put(tags, aPadStore.link);
				values.put(introduction, aPadStore.category);
				values.put(hasSmallImage, aPadStore.writer);
				values.put(categoryId, aPadStore.publishDate);
				values.put(period, aPadStore.adUrl);
				values.put(adId, aPadStore.source);
				values.put(isId, aPadStore.videoUrl);
				// audioUrl must hold a decimal integer because it is parsed to a long for the date
				// column; a null or non-numeric value throws NumberFormatException before any
				// write. For example "007" is stored as 7 and comes back from getAll as "7".
				values.put(date, Long.parseLong(aPadStore.audioUrl));
				database.update(padStoreTable, values, whereClause, whereArgs);
				isinsert = true;
			} else {
				ContentValues values = new ContentValues();
				values.put(firstImage, aPadStore.name);
				values.put(title, aPadStore.author);
				values.put(subheading, aPadStore.summary);
				values.put(url, aPadStore.thumbnail);
				values.put(shareUrl, aPadStore.banner);
				values.put(image, aPadStore.cover);
				values.put(largeImage, aPadStore.caption);
				values.put(tags, aPadStore.link);
				values.put(introduction, aPadStore.category);
				values.put(hasSmallImage, aPadStore.writer);
				values.put(categoryId, aPadStore.publishDate);
				values.put(period, aPadStore.adUrl);
				values.put(adId, aPadStore.source);
				values.put(isId, aPadStore.videoUrl);
				values.put(date, Long.parseLong(aPadStore.audioUrl));
				// insert returns -1 on failure, which leaves the result false.
				long insertId = database.insert(padStoreTable, null, values);
				if (insertId != -1) {
					isinsert = true;
				}
			}
		}
		return isinsert;
	}

	public final boolean existsByUrl(final String aUrl) {
		String sql = "select count(*) from " + padStoreTable + " where " + url + "=?";
		final String[] params = { aUrl };
		int count = 0;
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, params);
			if (cursor != null && cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return count > 0;
	}

	public final void deleteByUrl(Curtain aPadStore) {
		// A null thumbnail deletes nothing.
		if (null != aPadStore.thumbnail) {
			String whereClause = url + "=?";
			String[] whereArgs = { aPadStore.thumbnail };
			database.delete(padStoreTable, whereClause, whereArgs);
		}
	}

	public final List<Curtain> getAll() {
		List<Curtain> padStores = new ArrayList<Curtain>();
		Cursor cursor = null;
		try {
			// Larger date values come first, so a row saved with audioUrl "42" is listed before
			// one saved with "7".
			String sql = "select * from " + padStoreTable + " order by " + date + " desc";
			cursor = database.rawQuery(sql, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String m_url = cursor.getString(cursor.getColumnIndex(url));
					String m_first_image = cursor.getString(cursor.getColumnIndex(firstImage));
					String m_title = cursor.getString(cursor.getColumnIndex(title));
					String m_subheading = cursor.getString(cursor.getColumnIndex(subheading));
					String m_share_url = cursor.getString(cursor.getColumnIndex(shareUrl));

					String m_image = cursor.getString(cursor.getColumnIndex(image));
					String m_largeImage = cursor.getString(cursor.getColumnIndex(largeImage));
					String m_tags = cursor.getString(cursor.getColumnIndex(tags));
					String m_introduction = cursor.getString(cursor.getColumnIndex(introduction));

					String m_has_small_image = cursor.getString(cursor.getColumnIndex(hasSmallImage));
					String m_category_id = cursor.getString(cursor.getColumnIndex(categoryId));
					String m_period = cursor.getString(cursor.getColumnIndex(period));
					String m_ad_id = cursor.getString(cursor.getColumnIndex(adId));

					String m_is_id = cursor.getString(cursor.getColumnIndex(isId));
					// The date is read as a long and turned back into text, so leading zeros or
					// other formatting in the original audioUrl do not survive.
					String m_date = String.valueOf(cursor.getLong(cursor.getColumnIndex(date)));

					Curtain aPadStore = new Curtain(m_first_image, m_title, m_subheading, m_url, m_share_url, m_image, m_largeImage, m_tags,
							m_introduction, m_has_small_image, m_category_id, m_period);
					// These three fields are set after construction and carry back what save took
					// from source, videoUrl and audioUrl; the period column goes to the
					// constructor instead.
					aPadStore.source = m_ad_id;
					aPadStore.videoUrl = m_is_id;
					aPadStore.audioUrl = m_date;
					padStores.add(aPadStore);
					cursor.moveToNext();
				}
			}
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return padStores;
	}

	/**
	 * Deletes every row of padstore in one call.
	 */
	public final void clearAll() {
		database.delete(padStoreTable, null, null);
	}

}
