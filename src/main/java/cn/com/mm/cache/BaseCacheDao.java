/*
 * Base for the cache DAOs: each instance opens its own CacheDatabaseHelper and keeps one database
 * handle, readable or writable, which subclasses use directly. close releases the helper, and
 * transactions are bracketed by beginTransaction and commitTransaction.
 */
package cn.com.mm.cache;

import android.database.sqlite.SQLiteDatabase;

import cn.com.mm.MyApp;
import cn.com.mm.cache.db.CacheDatabaseHelper;

/**
 * 数据库操作基类.
 *
 */
public abstract class BaseCacheDao {

  /** The helper. */
  protected CacheDatabaseHelper helper = null;

  /** The database. */
  protected SQLiteDatabase database = null;

    /**
     * 构造方法.
     *
     * @param readOnly
     *          是否只读
     */
    public BaseCacheDao(boolean readOnly) {
        // Built on the application-wide instance, so the helper does not depend on an Activity.
        helper = new CacheDatabaseHelper(MyApp.getInstance());
        if (readOnly) {
            database = helper.getReadableDatabase();
        } else {
            database = helper.getWritableDatabase();
        }
    }

    /**
     * 关闭helper.
     */
    public final void close() {
        if (helper != null) {
            helper.close();
        }
    }

  /**
   * Begin transaction.
   */
  public final void beginTransaction() {
    database.beginTransaction();
  }

  /**
   * Commit transaction.
   */
  public final void commitTransaction() {
    // Without marking success first, endTransaction would roll back all work done since
    // beginTransaction.
    database.setTransactionSuccessful();
    database.endTransaction();
  }

}
