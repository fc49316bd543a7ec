/*
 * Keeps a local copy of articles in the mystore table, keyed by the m_url column, and rebuilds
 * Article objects from it. save is the entry point for writing: it asks existsByUrl whether the
 * URL is already stored, then either updates that row in place or delegates to insert. getAll and
 * findByUrl read rows back column by column and turn the JSON text in m_image_list into ImageInfo
 * objects. Every query goes through the database handle inherited from BaseCacheDao, and each
 * cursor is closed in a finally block.
 */
package cn.com.mm.cache;

import android.content.ContentValues;
import android.database.Cursor;

import cn.com.mm.bean.Article;
import cn.com.mm.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MyStoreDao extends BaseCacheDao {

	/**
	 * The writeable flag is passed straight to BaseCacheDao; this class keeps no state of its own.
	 */
	public MyStoreDao(boolean writeable) {
		super(writeable);
	}

	/**
	 * 根据URL判断是否存在此记录
	 */
	public final boolean existsByUrl(final String articleUrl) {
		// Counts matching rows instead of fetching them, and binds the URL as a parameter so
		// quotes inside it need no escaping. save only calls this with a non-null URL.
		String sql = "select count(*) from mystore where m_url=?";
		final String[] params = { articleUrl};
		int count = 0;
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, params);
			// A null cursor, or one with no first row, leaves count at 0, so the method answers
			// false rather than failing.
			if (cursor != null && cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} finally {
			if (cursor != null) {
				// Errors from close are swallowed so they cannot replace an exception already
				// thrown by the query or discard the count just read.
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return count > 0;
	}

	/**
	 * 删除此条新闻
	 */
	public final void deleteByUrl(String url) {
		// A null URL is ignored and nothing is deleted; an unknown URL deletes zero rows without
		// error.
		if (url != null) {
			String whereClause = "m_url=?";
			String[] whereArgs = { url };
			database.delete("mystore", whereClause, whereArgs);
		}
	}

	/**
	 * 把一条新闻放到我的缓存里
	 */
	public final boolean insert(Article article) {
		// Writes a new row without checking m_url, so calling this directly for a URL already
		// stored can add a second row with that URL unless the table forbids it; save runs the
		// existence check first.
		boolean isinsert = false;
		ContentValues values = new ContentValues();
		String m_url = article.getUrl();
		String m_title = article.getTitle();
		String m_subtitle = article.getSubtitle();
		String m_img_path = article.getImgPath();
		String m_date_info = article.getDateInfo();
		String m_first_image = article.getFirstImage();
		String m_share_url = article.getShareUrl();
		String m_type = article.getType();
		String m_info = article.getInfo();
		String m_image_height = article.getImageHeight();
		String m_has_small_image = article.getHasSmallImage();
		String m_author = article.getAuthor();
		String m_total = article.getTotal();
		String m_timeStamp = article.getTimeStamp();
		String m_stand_image_list = article.getStandImageList();
		String m_image_list = article.getImageList();
		String m_articleTag = article.getArticleTag();
		String m_articleList = article.getArticleList();
		String m_linkId = article.getLinkId();
		String m_comment_count = article.getCommentCount();
		String m_share_count = article.getShareCount();
		// pdfUrl, udid, widthPx and heightPx are read as public fields rather than through
		// getters.
		String m_pdf_url = article.pdfUrl;
		String m_udid = article.udid;
		String m_thumb_image = article.getThumbImage();
		int m_width_px = article.widthPx;
		int m_height_px = article.heightPx;
		// These column names must match the ones getAll and findByUrl read back; the link id goes
		// to m_linkid in lower case, exactly as the readers expect.
		values.put("m_url", m_url);
		values.put("m_title", m_title);
		values.put("m_subtitle", m_subtitle);
		values.put("m_img_path", m_img_path);
		values.put("m_date_info", m_date_info);
		values.put("m_first_image", m_first_image);
		values.put("m_share_url", m_share_url);
		values.put("m_type", m_type);
		values.put("m_info", m_info);
		values.put("m_image_height", m_image_height);
		values.put("m_has_small_image", m_has_small_image);
		values.put("m_author", m_author);
		values.put("m_total", m_total);
		values.put("m_timeStamp", m_timeStamp);
		values.put("m_stand_image_list", m_stand_image_list);
		values.put("m_image_list", m_image_list);
		values.put("m_articleTag", m_articleTag);
		values.put("m_articleList", m_articleList);
		values.put("m_linkid", m_linkId);
		values.put("m_comment_count", m_comment_count);
		values.put("m_share_count", m_share_count);
		values.put("m_pdf_url", m_pdf_url);
		values.put("m_udid", m_udid);
		values.put("m_thumb_image",m_thumb_image);
		values.put("m_width_px",m_width_px);
		values.put("m_height_px",m_height_px);
		// SQLiteDatabase.insert returns -1 when the row could not be written, which becomes a
		// false result; any other row id means success.
		long insertId = database.insert("mystore", null, values);
		if (insertId != -1) {
			isinsert = true;
		}
		return isinsert;
	}

	/**
	 * 保存方法，判断是更新还是添加
	 */
	public final boolean save(Article article) {
		boolean issave = false;
		String m_url = article.getUrl();
		// A null URL can be neither matched nor used as a key, so nothing is written and false is
		// returned.
		if (m_url != null) {
			// The existence check and the write that follows are two separate statements, not one
			// transaction.
			boolean exists = existsByUrl(m_url);
			if (exists) {
				// 存在则更新
				m_url = article.getUrl();
				String m_title = article.getTitle();
				String m_subtitle = article.getSubtitle();
				String m_img_path = article.getImgPath();
				String m_date_info = article.getDateInfo();
				String m_first_image = article.getFirstImage();
				String m_share_url = article.getShareUrl();
				String m_type = article.getType();
				String m_info = article.getInfo();
				String m_image_height = article.getImageHeight();
				String m_has_small_image = article.getHasSmallImage();
				String m_author = article.getAuthor();
				String m_total = article.getTotal();
				String m_timeStamp = article.getTimeStamp();
				String m_stand_image_list = article.getStandImageList();
				String m_image_list = article.getImageList();
				String m_articleTag = article.getArticleTag();
				String m_articleList = article.getArticleList();
				String m_linkId = article.getLinkId();
				String m_comment_count = article.getCommentCount();
				String m_share_count = article.getShareCount();
				String m_pdf_url = article.pdfUrl;
				String m_udid = article.udid;
				String m_thumb_image = article.getThumbImage();
				int m_width_px = article.widthPx;
				int m_height_px = article.heightPx;
				String whereClause = "m_url=?";
				String[] whereArgs = { m_url };
				// The update sets every column the insert path sets except m_url, which stays as
				// the key in the where clause.
				ContentValues values = new ContentValues();
				values.put("m_title", m_title);
				values.put("m_subtitle", m_subtitle);
				values.put("m_img_path", m_img_path);
				values.put("m_date_info", m_date_info);
				values.put("m_first_image", m_first_image);
				values.put("m_share_url", m_share_url);
				values.put("m_type", m_type);
				values.put("m_info", m_info);
				values.put("m_image_height", m_image_height);
				values.put("m_has_small_image", m_has_small_image);
				values.put("m_author", m_author);
				values.put("m_total", m_total);
				values.put("m_timeStamp", m_timeStamp);
				values.put("m_stand_image_list", m_stand_image_list);
				values.put("m_image_list", m_image_list);
				values.put("m_articleTag", m_articleTag);
				values.put("m_articleList", m_articleList);
				values.put("m_linkid", m_linkId);
				values.put("m_comment_count", m_comment_count);
				values.put("m_share_count", m_share_count);
				values.put("m_pdf_url", m_pdf_url);
				values.put("m_udid", m_udid);
				values.put("m_thumb_image", m_thumb_image);
				values.put("m_width_px",m_width_px);
				values.put("m_height_px",m_height_px);
				// The affected row count from update is not checked, so this branch reports true
				// as soon as the update call returns.
				database.update("mystore", values, whereClause, whereArgs);
				issave = true;
			} else {
				// 不存在就插入
				issave = insert(article);
			}
		}
		return issave;
	}

	/**
	 * 从我的缓存里移除
	 */
	public final void removeArticle(Article article) {
		String articleUrl = article.getUrl();
		String whereClause;
		String[] whereArgs;
		// Same effect as deleteByUrl, but the URL comes from the article; a null URL deletes
		// nothing.
		if (articleUrl != null) {
			whereClause = "m_url=?";
			whereArgs = new String[] { articleUrl };
			database.delete("mystore", whereClause, whereArgs);
		}
	}

	/**
	 * 获取所有我的缓存文章
	 */
	public final List<Article> getAll() {
		// The result is never null: an empty table or a null cursor yields an empty list.
		List<Article> articles = new ArrayList<Article>();
		Cursor cursor = null;
		try {
			// No order by is given, so rows arrive in whatever order SQLite returns them.
			cursor = database.query("mystore", null, null, null, null, null, null);
			if (cursor != null) {
				// On an empty result moveToFirst fails and isAfterLast is already true, so the
				// loop body never runs.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// Columns are looked up by name on every row, so renaming a column in the
					// table means renaming it here, in findByUrl, in insert and in save.
					String m_url = cursor.getString(cursor.getColumnIndex("m_url"));
					String m_title = cursor.getString(cursor.getColumnIndex("m_title"));
					String m_subtitle = cursor.getString(cursor.getColumnIndex("m_subtitle"));
					String m_img_path = cursor.getString(cursor.getColumnIndex("m_img_path"));
					String m_date_info = cursor.getString(cursor.getColumnIndex("m_date_info"));
					String m_first_image = cursor.getString(cursor.getColumnIndex("m_first_image"));
					String m_share_url = cursor.getString(cursor.getColumnIndex("m_share_url"));
					String m_type = cursor.getString(cursor.getColumnIndex("m_type"));
					String m_info = cursor.getString(cursor.getColumnIndex("m_info"));
					String m_image_height = cursor.getString(cursor.getColumnIndex("m_image_height"));
					String m_has_small_image = cursor.getString(cursor.getColumnIndex("m_has_small_image"));
					String m_author = cursor.getString(cursor.getColumnIndex("m_author"));
					String m_total = cursor.getString(cursor.getColumnIndex("m_total"));
					String m_timeStamp = cursor.getString(cursor.getColumnIndex("m_timeStamp"));
					String m_stand_image_list = cursor.getString(cursor.getColumnIndex("m_stand_image_list"));
					String m_image_list = cursor.getString(cursor.getColumnIndex("m_image_list"));
					String m_articleTag = cursor.getString(cursor.getColumnIndex("m_articleTag"));
					String m_articleList = cursor.getString(cursor.getColumnIndex("m_articleList"));
					String m_linkId = cursor.getString(cursor.getColumnIndex("m_linkid"));
					String m_comment_count = cursor.getString(cursor.getColumnIndex("m_comment_count"));
					String m_share_count = cursor.getString(cursor.getColumnIndex("m_share_count"));
					String m_pdf_url = cursor.getString(cursor.getColumnIndex("m_pdf_url"));
					String m_udid = cursor.getString(cursor.getColumnIndex("m_udid"));
					String m_thumb_image = cursor.getString(cursor.getColumnIndex("m_thumb_image"));
					int m_width_px = cursor.getInt(cursor.getColumnIndex("m_width_px"));
					int m_height_px = cursor.getInt(cursor.getColumnIndex("m_height_px"));
					
					// m_image_list holds a JSON array of objects with url, frame and index keys; a
					// null or blank value leaves this list empty.
					List<ImageInfo> m_image_list_list = new ArrayList<ImageInfo>();
					if (null != m_image_list && !m_image_list.trim().equals("")) {
						try {
							JSONArray arrImg = new JSONArray(m_image_list);
							if (arrImg.length() > 0) {
								for (int i = 0; i < arrImg.length(); i++) {
									JSONObject obj = arrImg.getJSONObject(i);
									if (obj != null) {
										String url = "";
										String frame = "";
										String index = "";
										// A missing or JSON-null key becomes an empty string
										// rather than null.
										url = obj.isNull("url") ? "" : obj.getString("url");
										frame = obj.isNull("frame") ? "" : obj.getString("frame");
										// Braces are stripped before splitting: a frame of "{10,
										// 20, 300, 200}" becomes "10, 20, 300, 200" and, after
										// each part is trimmed, yields x=10, y=20, width=300,
										// height=200.
										frame = frame.replaceAll("\\{", "").replaceAll("\\}", "");
										int x = 0;
										int y = 0;
										int width = 0;
										int height = 0;
										// Parsing stops at the first bad part and keeps the values
										// already set: "{5,6}" gives x=5 and y=6 but leaves width
										// and height at 0, and an empty frame leaves all four at
										// 0. The image is still added either way.
										try {
											String[] frames = frame.split(",");
											if (frames != null) {
												x = Integer.valueOf(frames[0].trim());
												y = Integer.valueOf(frames[1].trim());
												width = Integer.valueOf(frames[2].trim());
												height = Integer.valueOf(frames[3].trim());
											}									
										} catch (Exception e) {
											e.printStackTrace();
										}
										index = obj.isNull("index") ? "" : obj.getString("index");
										ImageInfo imageInfo = new ImageInfo(url, x, y, width, height, index);
										m_image_list_list.add(imageInfo);
									}
								}
							}
						} catch (Exception e) {
							// A malformed array, or an element that is not a JSON object, ends
							// parsing for this row but keeps the images collected so far; the
							// article itself is still built.
							e.printStackTrace();
						}
					}
					
					// Both the parsed image list and the raw JSON string are passed on; the two
					// nulls and the trailing empty string are fixed values, not read from the row.
					Article article = new Article(m_title, m_subtitle, m_url, m_img_path, m_date_info, null, null, m_first_image, m_share_url, m_type, m_info,
							m_image_height, m_has_small_image, m_author, m_total, m_stand_image_list, m_image_list_list, m_timeStamp, m_image_list, m_articleTag, m_articleList, m_linkId,
							m_comment_count, m_share_count,m_pdf_url,m_udid,m_width_px,m_height_px,m_thumb_image,"");
					articles.add(article);
					// Advancing at the end of each pass is what ends the loop after the last row.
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
		return articles;

	}

	/**
	 * Looks up one stored article by URL and returns null when none matches; if several rows share
	 * the URL, only the first one returned is used.
	 */
	public final Article findByUrl(String articleUrl) {
		// 空URL不会匹配任何记录
		if (articleUrl == null) {
			return null;
		}
		String sql = "select * from mystore where m_url=?";
		String[] params = { articleUrl };
		Cursor cursor = null;
		Article article = null;
		try {
			cursor = database.rawQuery(sql, params);
			if (cursor != null) {
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					// m_url is taken from the argument rather than from the row, because the where
					// clause has already matched it.
					String m_url = articleUrl;
					String m_title = cursor.getString(cursor.getColumnIndex("m_title"));
					String m_subtitle = cursor.getString(cursor.getColumnIndex("m_subtitle"));
					String m_img_path = cursor.getString(cursor.getColumnIndex("m_img_path"));
					String m_date_info = cursor.getString(cursor.getColumnIndex("m_date_info"));
					String m_first_image = cursor.getString(cursor.getColumnIndex("m_first_image"));
					String m_share_url = cursor.getString(cursor.getColumnIndex("m_share_url"));
					String m_type = cursor.getString(cursor.getColumnIndex("m_type"));
					String m_info = cursor.getString(cursor.getColumnIndex("m_info"));
					String m_image_height = cursor.getString(cursor.getColumnIndex("m_image_height"));
					String m_has_small_image = cursor.getString(cursor.getColumnIndex("m_has_small_image"));
					String m_author = cursor.getString(cursor.getColumnIndex("m_author"));
					String m_total = cursor.getString(cursor.getColumnIndex("m_total"));
					String m_timeStamp = cursor.getString(cursor.getColumnIndex("m_timeStamp"));
					String m_stand_image_list = cursor.getString(cursor.getColumnIndex("m_stand_image_list"));
					String m_image_list = cursor.getString(cursor.getColumnIndex("m_image_list"));
					String m_articleTag = cursor.getString(cursor.getColumnIndex("m_articleTag"));
					String m_articleList = cursor.getString(cursor.getColumnIndex("m_articleList"));
					String m_linkId = cursor.getString(cursor.getColumnIndex("m_linkid"));
					String m_comment_count = cursor.getString(cursor.getColumnIndex("m_comment_count"));
					String m_share_count = cursor.getString(cursor.getColumnIndex("m_share_count"));
					String m_pdf_url = cursor.getString(cursor.getColumnIndex("m_pdf_url"));
					String m_udid = cursor.getString(cursor.getColumnIndex("m_udid"));
					String m_thumb_image = cursor.getString(cursor.getColumnIndex("m_thumb_image"));
					int m_width_px = cursor.getInt(cursor.getColumnIndex("m_width_px"));
					int m_height_px = cursor.getInt(cursor.getColumnIndex("m_height_px"));
					
					// This is the same image parsing as in getAll, so any change to the frame or
					// key format must be made in both places.
					List<ImageInfo> m_image_list_list = new ArrayList<ImageInfo>();
					if (null != m_image_list && !m_image_list.trim().equals("")) {
						try {
							JSONArray arrImg = new JSONArray(m_image_list);
							if (arrImg.length() > 0) {
								for (int i = 0; i < arrImg.length(); i++) {
									JSONObject obj = arrImg.getJSONObject(i);
									if (obj != null) {
										String url = "";
										String frame = "";
										String index = "";
										url = obj.isNull("url") ? "" : obj.getString("url");
										frame = obj.isNull("frame") ? "" : obj.getString("frame");
										frame = frame.replaceAll("\\{", "").replaceAll("\\}", "");
										int x = 0;
										int y = 0;
										int width = 0;
										int height = 0;
										try {
											String[] frames = frame.split(",");
											if (frames != null) {
												x = Integer.valueOf(frames[0].trim());
												y = Integer.valueOf(frames[1].trim());
												width = Integer.valueOf(frames[2].trim());
												height = Integer.valueOf(frames[3].trim());
											}									
										} catch (Exception e) {
											e.printStackTrace();
										}
										index = obj.isNull("index") ? "" : obj.getString("index");
										ImageInfo imageInfo = new ImageInfo(url, x, y, width, height, index);
										m_image_list_list.add(imageInfo);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					article = new Article(m_title, m_subtitle, m_url, m_img_path, m_date_info, null, null, m_first_image, m_share_url, m_type, m_info,
							m_image_height, m_has_small_image, m_author, m_total, m_stand_image_list, m_image_list_list, m_timeStamp, m_image_list, m_articleTag, m_articleList, m_linkId,
							m_comment_count, m_share_count,m_pdf_url,m_udid,m_width_px,m_height_px,m_thumb_image,"");
				}
			}
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					// Unlike the other readers in this class, a close failure here is printed
					// instead of silently dropped.
					e.printStackTrace();
				}
			}
		}
		return article;
	}
}
