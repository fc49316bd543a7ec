/*
 * Creates and versions the app's SQLite cache database through SQLiteOpenHelper. On first open it
 * creates nine tables and seeds unit from UNITS. When the stored version is lower than DB_VERSION,
 * it drops every table and rebuilds, so each version bump empties all tables on existing installs.
 */
package cn.com.mm.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CacheDatabaseHelper extends SQLiteOpenHelper{

	public CacheDatabaseHelper(final Context context) {
		// The file is opened only when a database is first requested, and onCreate or onUpgrade
		// runs at that point, not here.
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL("create table unit (u_id varchar(50) primary key,u_name varchar(50),u_icon varchar(50),u_url varchar(100),u_style integer,u_order integer)");
		// Each row's six values bind by position to u_id, u_name, u_icon, u_url, u_style and
		// u_order, so element order must match the columns. A null URL is stored as NULL, and a
		// repeated id breaks the primary key and makes onCreate throw.
		for (Object[] unit : UNITS) {
			db.execSQL("insert into unit values (?,?,?,?,?,?)", unit);
		}
		db.execSQL("create table jsoncache (j_url text primary key,j_content text,j_date date)");
		db.execSQL("create table imagecache (i_url text primary key,i_path text,i_date date)");
		db.execSQL("create table mystore (m_url text primary key,m_share_url text,m_first_image text,m_title text,m_subtitle text,m_type text,m_info text,m_image_height text,m_img_path text,m_has_small_image text,m_author text,m_total text,m_timeStamp text,m_stand_image_list text,m_image_list text,"
				+ "m_date_info varchar(50),m_articleTag text,m_articleList text,m_linkid text,m_comment_count text,m_share_count text,m_pdf_url text,m_udid text,m_width_px integer,m_height_px integer,m_thumb_image text)");
		db.execSQL("create table padstore (url text primary key,first_image text,title text,subheading text,share_url text,image text,large_image text,tags text,introduction text,has_small_image text,category_id text,period text,ad_id text,is_id text,date long)");
		db.execSQL("create table downloadcache (j_url text primary key,j_timesteamp text,j_downloaded integer)");
		// subcover and adstore are keyed on serial plus category id, so one serial may appear once
		// per category.
		db.execSQL("create table subcover (d_serial text ,d_title text,d_image text,d_category_id text,d_article_list text,constraint pk_t2 primary key (d_serial,d_category_id))");
		db.execSQL("create table adstore (d_serial text ,d_title text,d_image text,d_action_type text,d_timestamp text,       d_category_id text,d_article_id text,d_article_list text,d_image_h text,d_ad_id text,d_unit_width integer,d_url text,        constraint pk_t2 primary key (d_serial,d_category_id))");
		db.execSQL("create table IF NOT EXISTS xmpp_message (m_id text primary key,m_message text,m_type text, m_url text,m_callback integer)");
		
	}
	
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		// Every table is dropped whatever oldVersion is. This list must name each table onCreate
		// makes, because a leftover table without IF NOT EXISTS makes onCreate fail.
		db.execSQL("DROP TABLE IF EXISTS unit");
		db.execSQL("DROP TABLE IF EXISTS jsoncache");
		db.execSQL("DROP TABLE IF EXISTS imagecache");
		db.execSQL("DROP TABLE IF EXISTS mystore");
		db.execSQL("DROP TABLE IF EXISTS padstore");
		db.execSQL("DROP TABLE IF EXISTS downloadcache");
		db.execSQL("DROP TABLE IF EXISTS subcover");
		db.execSQL("DROP TABLE IF EXISTS adstore");
		db.execSQL("DROP TABLE IF EXISTS xmpp_message");
		onCreate(db);
	}
	
	/**
	 * The units (tabs) of the older phone UI's main screens, shipped with the app: id, name (a
	 * string resource), icon (a drawable), feed URL, page type, order. The first four by order are
	 * the tabs, the others are listed under "more". Page types: MainActivity_new reads 0 article
	 * list, 1 magazines, 2 channel home, 3 albums, 4 favourites, 6 paged list; MainActivity reads
	 * 1 and 2 the other way round; "more" reads 0 article list, 1 magazines, 2 search, 4 web page,
	 * 5 image list, 6 paged list.
	 */
	private static final Object[][] UNITS = {
		{ "feature", "tab_feature", "tab_feature", "http://www.appserver.example/phone/list.php?channel=1", 0, 0 },
		{ "home", "tab_news", "tab_news", "http://www.appserver.example/phone/columns.php", 2, 1 },
		{ "album", "tab_album", "tab_album", "http://www.appserver.example/phone/featured.php", 3, 2 },
		{ "store", "tab_store", "tab_store", null, 4, 3 },
		{ "maz", "tab_maz", "tab_maz", "http://www.appserver.example/phone/serials.php", 1, 4 },
		{ "column", "tab_column", "tab_column", "http://www.appserver.example/phone/list.php?channel=7", 6, 5 },
		{ "people", "tab_people", "tab_people", "http://www.appserver.example/phone/list.php?channel=9", 5, 6 },
		{ "search", "tab_search", "tab_search", null, 2, 7 },
		{ "topic", "tab_topic", "tab_topic", "http://www.appserver.example/a/1.html", 4, 8 },
	};

	/**
	 * Raising this value wipes and reseeds on next open. Going below an installed version takes
	 * SQLiteOpenHelper's downgrade path, which throws by default.
	 */
	private static final int DB_VERSION = 149;
	
	private static final String DB_NAME = "bundpic.db";
}
