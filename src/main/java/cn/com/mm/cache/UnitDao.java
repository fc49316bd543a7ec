/*
 * Reads rows of the unit table into CacheRow objects and splits them by the u_order column into a
 * first group and the rest. Each column is copied into a CacheRow field with a different name:
 * u_id into url, u_name into content, u_icon into date, u_url into path, u_style into status and
 * u_order into count.
 */
package cn.com.mm.cache;

import android.database.Cursor;

import cn.com.mm.cache.model.CacheRow;

import java.util.ArrayList;
import java.util.List;

public final class UnitDao extends BaseCacheDao {

	public UnitDao() {
		super(true);
	}

	public final List getTopUnits() {
		Cursor cursor = null;
		List units = new ArrayList();
		try {
			// Returns the four rows with the lowest u_order in ascending order, or fewer if the
			// table holds fewer rows.
			String sql = "select * from unit order by u_order limit 4 offset 0";
			cursor = database.rawQuery(sql, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					CacheRow unit = new CacheRow();
					unit.url = cursor.getString(cursor.getColumnIndex("u_id"));
					unit.content = cursor.getString(cursor.getColumnIndex("u_name"));
					unit.date = cursor.getString(cursor.getColumnIndex("u_icon"));
					unit.path = cursor.getString(cursor.getColumnIndex("u_url"));
					unit.status = cursor.getInt(cursor.getColumnIndex("u_style"));
					unit.count = cursor.getInt(cursor.getColumnIndex("u_order"));
					units.add(unit);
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
		return units;
	}

	public final List getOtherUnits() {
		List units = new ArrayList();
		Cursor cursor = null;
		try {
			// Selects rows with u_order above 3 in no declared order. This complements getTopUnits
			// only when the four lowest orders are 0 to 3; with orders 1 to 5, the row ordered 4
			// appears in both lists.
			String sql = "u_order>3";
			cursor = database.query("unit", null, sql, null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					CacheRow unit = new CacheRow();
					unit.url = cursor.getString(cursor.getColumnIndex("u_id"));
					unit.content = cursor.getString(cursor.getColumnIndex("u_name"));
					unit.date = cursor.getString(cursor.getColumnIndex("u_icon"));
					unit.path = cursor.getString(cursor.getColumnIndex("u_url"));
					unit.status = cursor.getInt(cursor.getColumnIndex("u_style"));
					unit.count = cursor.getInt(cursor.getColumnIndex("u_order"));
					units.add(unit);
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
		return units;
	}

}
