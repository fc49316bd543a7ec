/*
 * Caches JSON text by url in the jsoncache table, together with a date string. getJson returns the
 * stored text or null, and saveJson writes only while the shared auto-cache value is non-zero,
 * replacing the content and date of an existing url or inserting a new row. Callers pick read-only
 * or writable access when they construct it.
 */
package cn.com.mm.cache;

import android.content.ContentValues;
import android.database.Cursor;

import cn.com.mm.cache2.SharedValue;

import java.sql.Date;

/**
 * 数据库的缓存操作.
 *
 */
public final class JsonCacheDao extends BaseCacheDao {

    /**
     * 构造方法.
     * @param readOnly 是否是只读的
     */
    public JsonCacheDao(boolean readOnly) {
        // With readOnly true, only getJson should be used, since the other methods write.
        super(readOnly);
    }

    /**
     * Gets the json.
     *
     * @param url the url
     * @return the json
     */
    public String getJson(String url) {

        Cursor cursor = null;
        String content = null;

        try {
            cursor = database.rawQuery("select j_content from jsoncache where j_url=?",
                    new String[] {url });
            // Takes only the first matching row; null means nothing is cached for that url.
            if (cursor != null && cursor.moveToFirst()) {
                content = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    // ignore
                }
            }
        }

        return content;
    }

    /**
     * Save json.
     * @param url
     *          the url
     * @param strJson
     *          the str json
     */
    public void saveJson(String url, String strJson) {
        // java.sql.Date.toString gives the day alone in yyyy-mm-dd form in the default time zone,
        // so the stored date carries no time of day.
        Date date = new Date(System.currentTimeMillis());

        int autoCacheFlag = SharedValue.getInstance().getValue();
        // Zero means caching is disabled, so the call returns without touching the table.
        if (autoCacheFlag == 0) {
            return; // 如果为不缓存就直接返回
        }

        Cursor c = null;
        int count = 0;
        try {
            // 查看缓存是否已经存在
            String selectSql = "select count(*) from jsoncache where j_url= ?";
            c = database.rawQuery(selectSql, new String[] {url });
            if (c != null && c.moveToFirst()) {
                count = c.getInt(0);
            }
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ex) {
                    // ignore
                }
            }
        }
        // An existing url keeps its row and only content and date are replaced; otherwise a new
        // row with all three columns is inserted.
        if (count > 0) {
            ContentValues values = new ContentValues();
            values.put("j_content", strJson);
            values.put("j_date", date.toString());
            database.update("jsoncache", values, "j_url=?",
                    new String[] {url });
        } else {
            database.insert("jsoncache", null, getContentValues(url, strJson, date));
        }

    }

    /**
     * Clear.
     */
    public void clear() {
        database.delete("jsoncache", null, null);
    }

    /**
     * Gets the content values.
     * @param url
     *          the url
     * @param content
     *          the content
     * @param date
     *          the date
     * @return the content values
     */
    private ContentValues getContentValues(String url, String content, Date date) {
        ContentValues values = new ContentValues();
        values.put("j_url", url);
        values.put("j_content", content);
        values.put("j_date", date.toString());
        return values;
    }

}
