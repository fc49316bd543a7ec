/*
 * Empties the adstore table through the inherited database handle; clear is its only operation.
 */
package cn.com.mm.cache;

public final class AdStoreDao extends BaseCacheDao {

	/**
	 * 广告资源的主表的名称
	 */
	public static String adStoreTable = "adstore";
	
	public AdStoreDao() {
		super(false);
	}

	public final void clear() {
		database.delete(adStoreTable, null, null);
	}
}
