/*
 * Keeps one row per url in the downloadcache table, holding a timestamp string and an int
 * downloaded flag. findByUrl turns a row into a DownloadInfo, and saveOrUpdate writes a row only
 * while the shared auto-cache value is non-zero, updating when the url already exists and
 * inserting otherwise. The database is always opened writable.
 */
package cn.com.mm.cache;

import android.content.ContentValues;
import android.database.Cursor;

import cn.com.mm.bean.DownloadInfo;
import cn.com.mm.cache2.SharedValue;

/**
 * 下载缓存数据库.
 *
 */
public final class DownloadCacheDao extends BaseCacheDao {

    /**
     * 构造方法.
     *
     */
    public DownloadCacheDao() {
        super(false);
    }

    /**
     * Gets download info by url in database.
     *
     * @param url
     *          the url
     *
     * @return the download info
     */
    public DownloadInfo findByUrl(String url) {
        // The url is bound as a parameter, so any characters in it are matched literally.
        String sql = "select * from downloadcache where j_url=?";
        Cursor c = database.rawQuery(sql, new String[] {url });
        DownloadInfo res = null;
        try {
            // Returns null when no row matches; if several rows share the url, the last one read
            // wins.
            while (c.moveToNext()) {
                res = new DownloadInfo();
                res.setDownloaded(c.getInt(c.getColumnIndex("j_downloaded")));
                res.setTimestamp(c.getString(c.getColumnIndex("j_timesteamp")));
                res.setUrl(url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return res;
    }

    /**
     * 保存缓存信息.
     * @param url 缓存URL
     * @param timestamp 缓存时间戳
     * @param downloaded 下载完毕;
     */
    public void saveOrUpdate(String url, String timestamp, int downloaded) {

        // A value of 0 turns caching off: nothing is written and no error is reported.
        int autoCacheFlag = SharedValue.getInstance().getValue();
        if (autoCacheFlag == 0) {
            return; // 如果为不缓存就直接返回
        }
        Cursor c = null;
        int count = 0;
        try {
            String selectSql = "select count(*) from downloadcache where j_url= ?";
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
        // Count above zero means the url exists, so only timestamp and downloaded change;
        // otherwise a full new row is inserted.
        if (count > 0) {
            ContentValues values = new ContentValues();
            values.put("j_timesteamp", timestamp);
            values.put("j_downloaded", downloaded);
            database.update("downloadcache", values, "j_url=?",
                    new String[] {url });
        } else {
            database.insert("downloadcache", null, getContentValues(url, timestamp, downloaded));
        }
    }

    /**
     * clear cache.
     */
    public void clear() {
        database.delete("downloadcache", null, null);
    }

    /**
     * Builds the content values.
     *
     * @param url
     * the url
     * @param timestamp
     * the timestamp
     * @param downloaded
     * @return the content values
     */
    private ContentValues getContentValues(String url, String timestamp, int downloaded) {
        ContentValues values = new ContentValues();
        values.put("j_url", url);
        values.put("j_timesteamp", timestamp);
        values.put("j_downloaded", downloaded);
        return values;
    }

}
