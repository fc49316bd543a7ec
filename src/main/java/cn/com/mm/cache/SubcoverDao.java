/*
 * Deletes every row of the subcover table via the inherited database handle.
 */
package cn.com.mm.cache;

public final class SubcoverDao extends BaseCacheDao {

	public static String subcoverTable = "subcover";

	public SubcoverDao() {
		super(false);
	}

	public final void clear() {
		database.delete(subcoverTable, null, null);
	}

}
