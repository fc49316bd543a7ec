/*
 * Gives a writable handle on the imagecache table and can empty it.
 */
package cn.com.mm.cache;

/**
 * 图片数据库缓存.
 *
 */
public final class ImageCacheDao extends BaseCacheDao {

    /**
     * 构造方法.
     */
    public ImageCacheDao() {
        super(false);
    }

    /**
     * Clear.
     */
    public void clear() {
        database.delete("imagecache", null, null);
    }

}
