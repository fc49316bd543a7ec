/*
 * Turns JSON array strings into lists of bean objects, one static method per response type, and
 * formats millisecond timestamps as yyyy年MM月dd日 dates. Each parser builds a fresh list, walks the
 * array in order and adds one bean per element, so the output keeps the input order. An exception
 * anywhere in the loop, from malformed text, a non-object element, a missing required key or a
 * constructor, is logged and turns the whole result into null rather than a partial list; an empty
 * array yields an empty list. The parsers differ in how they treat absent keys: some read every
 * key with getString and fail when one is missing, others check isNull first and keep a default.
 */
package cn.com.mm.ui.pad.parser;

import cn.com.mm.bean.Banner;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.bean.Curtain;
import cn.com.mm.bean.DownloadInfo;
import cn.com.mm.bean.ImageItem2;
import cn.com.mm.bean.ImageItem3;
import cn.com.mm.bean.PageImage;
import cn.com.mm.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * Json Parser
 * 
 */
public final class JsonParser {

	/**
	 * Every key here is required: getString throws when a key is absent, so one incomplete element
	 * makes the method return null for the whole array.
	 */
	public static List parseMagazines(String pJsonString) {
		List items = null;

		try {
			items = new ArrayList();

			JSONArray arrays = new JSONArray(pJsonString);
			for (int i = 0; i < arrays.length(); i++) {
				JSONObject obj = arrays.getJSONObject(i);

				String name = obj.getString("title");
				String key = obj.getString("serial");
				String date = obj.getString("date_serial");
				String id = obj.getString("code");
				String cover = obj.getString("cover");
				String categoryId = obj.getString("category_id");

				CategoryItem item = new CategoryItem(name, key, date, id,
						cover, categoryId);

				items.add(item);
			}
		} catch (Exception e) {
			// Logging and then nulling the list discards any items already added, so callers see
			// either every element or null, never a prefix.
			Logger.logError(e.toString());

			items = null;
		}

		return items;
	}

	/**
	 * Both keys are optional, since isNull is true for a key that is absent as well as one holding
	 * JSON null; either case leaves that DownloadInfo field null. Only unparsable text or a
	 * non-object element fails the call.
	 */
	public static List parseUrlTimestamps(String pJsonString) {
		List timestamps = null;
		try {
			timestamps = new ArrayList();
			JSONArray array = new JSONArray(pJsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);

				String url = null;
				if (!obj.isNull("url")) url = obj.getString("url");

				String ts = null;
				if (!obj.isNull("timestamp")) ts = obj.getString("timestamp");

				DownloadInfo info = new DownloadInfo(url, ts);
				timestamps.add(info);
			}
		} catch (Exception e) {
			Logger.logError(e.toString());
			timestamps = null;
		}

		return timestamps;
	}
	
	/**
	 * Unlike the other parsers, an absent or JSON-null key becomes "" rather than null. Any other
	 * read error still nulls the whole list. The keys are Curtain's, in its constructor's order,
	 * the same columns PadStoreDao keeps.
	 */
	public static List parseCurtains(String pJsonString) {
		List curtains = null;
		try {
			curtains = new ArrayList();
			JSONArray array = new JSONArray(pJsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);

				String firstImage = "";
				if (!obj.isNull(Curtain.KEY_FIRST_IMAGE)) firstImage = obj.getString(Curtain.KEY_FIRST_IMAGE);

				String title = "";
				if (!obj.isNull(Curtain.KEY_TITLE)) title = obj.getString(Curtain.KEY_TITLE);

				String subheading = "";
				if (!obj.isNull(Curtain.KEY_SUBHEADING))
					subheading = obj.getString(Curtain.KEY_SUBHEADING);

				String url = "";
				if (!obj.isNull(Curtain.KEY_URL))
					url = obj.getString(Curtain.KEY_URL);

				String shareUrl = "";
				if (!obj.isNull(Curtain.KEY_SHARE_URL))
					shareUrl = obj.getString(Curtain.KEY_SHARE_URL);

				String image = "";
				if (!obj.isNull(Curtain.KEY_IMAGE))
					image = obj.getString(Curtain.KEY_IMAGE);

				String largeImage = "";
				if (!obj.isNull(Curtain.KEY_LARGE_IMAGE))
					largeImage = obj.getString(Curtain.KEY_LARGE_IMAGE);

				String tags = "";
				if (!obj.isNull(Curtain.KEY_TAGS))
					tags = obj.getString(Curtain.KEY_TAGS);

				String introduction = "";
				if (!obj.isNull(Curtain.KEY_INTRODUCTION))
					introduction = obj.getString(Curtain.KEY_INTRODUCTION);

				String hasSmallImage = "";
				if (!obj.isNull(Curtain.KEY_HAS_SMALL_IMAGE))
					hasSmallImage = obj.getString(Curtain.KEY_HAS_SMALL_IMAGE);

				String categoryId = "";
				if (!obj.isNull(Curtain.KEY_CATEGORY_ID))
					categoryId = obj.getString(Curtain.KEY_CATEGORY_ID);

				String period = "";
				if (!obj.isNull(Curtain.KEY_PERIOD))
					period = obj.getString(Curtain.KEY_PERIOD);

				Curtain curtain = new Curtain(firstImage, title, subheading,
						url, shareUrl, image, largeImage, tags,
						introduction, hasSmallImage, categoryId, period);
				
				// These two optional values are assigned after construction, so when their keys
				// are absent the Curtain keeps whatever its constructor left in source and
				// videoUrl.
				if (!obj.isNull(Curtain.KEY_AD_ID))
					curtain.source = obj.getString(Curtain.KEY_AD_ID);
				
				if (!obj.isNull(Curtain.KEY_IS_AD))
					curtain.videoUrl = obj.getString(Curtain.KEY_IS_AD);

				curtains.add(curtain);
			}
		} catch (Exception e) {
			Logger.logError(e.toString());
			curtains = null;
		}

		return curtains;
	}

	/**
	 * Every key is optional, and a missing one becomes null. The timestamp is read from timeStamp
	 * with a capital S; a response spelling it differently leaves the value null instead of
	 * failing the call.
	 */
	public static List parsePromotions(String pJsonString) {
		List promotions = null;
		try {
			promotions = new ArrayList();
			JSONArray array = new JSONArray(pJsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);

				String title = null;
				if (!obj.isNull("title")) title = obj.getString("title");

				String imageurl = null;
				if (!obj.isNull("image")) imageurl = obj.getString("image");

				String actionType = null;
				if (!obj.isNull("action_type"))
					actionType = obj.getString("action_type");

				String timestamp = null;
				if (!obj.isNull("timeStamp"))
					timestamp = obj.getString("timeStamp");

				String categoryTypeId = null;
				if (!obj.isNull("category_id"))
					categoryTypeId = obj.getString("category_id");

				String articleId = null;
				if (!obj.isNull("article_id"))
					articleId = obj.getString("article_id");

				String articleList = null;
				if (!obj.isNull("article_list"))
					articleList = obj.getString("article_list");

				String categoryId = null;
				if (!obj.isNull("ad_id"))
					categoryId = obj.getString("ad_id");

				String promotionUrl = null;
				if (!obj.isNull("url"))
					promotionUrl = obj.getString("url");

				// The constructor takes twelve arguments. The first and ninth are fixed empty
				// strings and the eleventh is the constant 1; the other nine are the values read
				// above, in the order they were read.
				ImageItem3 promotion = new ImageItem3("", title, imageurl,
						actionType, timestamp, categoryTypeId, articleId,
						articleList, "", categoryId, 1, promotionUrl);

				promotions.add(promotion);
			}
		} catch (Exception e) {
			Logger.logError(e.toString());

			promotions = null;
		}

		return promotions;
	}

	/**
	 * Reads the same nine optional keys as parsePromotions, with the same null defaults. It builds
	 * a Banner from them directly, with no fixed filler arguments.
	 */
	public static List parseBanners(String pJsonString) {
		List banners = null;
		try {
			banners = new ArrayList();
			JSONArray array = new JSONArray(pJsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);

				String title = null;
				if (!obj.isNull("title")) {
					title = obj.getString("title");
				}

				String imageurl = null;
				if (!obj.isNull("image")) {
					imageurl = obj.getString("image");
				}

				String actionType = null;
				if (!obj.isNull("action_type")) {
					actionType = obj.getString("action_type");
				}

				String timestamp = null;
				if (!obj.isNull("timeStamp")) {
					timestamp = obj.getString("timeStamp");
				}

				String categoryTypeId = null;
				if (!obj.isNull("category_id")) {
					categoryTypeId = obj.getString("category_id");
				}

				String articleId = null;
				if (!obj.isNull("article_id")) {
					articleId = obj.getString("article_id");
				}

				String articleList = null;
				if (!obj.isNull("article_list")) {
					articleList = obj.getString("article_list");
				}

				String categoryId = null;
				if (!obj.isNull("ad_id")) {
					categoryId = obj.getString("ad_id");
				}

				String promotionUrl = null;
				if (!obj.isNull("url")) {
					promotionUrl = obj.getString("url");
				}

				Banner banner = new Banner(title, imageurl, actionType,
						timestamp, categoryTypeId, articleId, articleList,
						categoryId, promotionUrl);

				banners.add(banner);
			}
		} catch (Exception e) {
			Logger.logError(e.toString());

			banners = null;
		}

		return banners;
	}

	/**
	 * As in parseMagazines, all five keys are required, and one missing key nulls the whole
	 * result. The value of number is passed as the second argument and smallurl as the last.
	 */
	public static List parsePages(String pJsonString) {
		List items = null;

		try {
			items = new ArrayList();

			JSONArray arrays = new JSONArray(pJsonString);
			for (int i = 0; i < arrays.length(); i++) {
				JSONObject obj = arrays.getJSONObject(i);

				String id = obj.getString("pageid");
				String title = obj.getString("number");
				String content = obj.getString("largeurl");
				String image = obj.getString("thumburl");
				String detailUrl = obj.getString("smallurl");

				ImageItem2 item = new ImageItem2(id, title, content, image,
						detailUrl);
				items.add(item);
			}
		} catch (Exception e) {
			Logger.logError(e.toString());

			items = null;
		}

		return items;
	}

	/**
	 * Uses the same all-required pattern with four keys. An element lacking imageid, note,
	 * large_img or small_img makes the whole call return null.
	 */
	public static List parseImages(String pJsonString) {
		List pages = null;
		try {
			pages = new ArrayList();
			JSONArray array = new JSONArray(pJsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);

				String id = obj.getString("imageid");
				String title = obj.getString("note");
				String imageUrl = obj.getString("large_img");
				String thumbUrl = obj.getString("small_img");

				PageImage pageImage = new PageImage(id, title, imageUrl,
						thumbUrl);
				pages.add(pageImage);
			}
		} catch (Exception e) {
			Logger.logError(e.toString());
			pages = null;
		}

		return pages;
	}

/**
	 * Formats a millisecond timestamp as yyyy年MM月dd日.
	 * 
	 * @param timen milliseconds since the epoch
	 * @return the formatted date
	 */
	public static String formatDate(String timen) {
		// The pattern is the one DateComparator parses, so strings made here can be sorted with
		// it. A new formatter is built on each call because SimpleDateFormat is not safe to share
		// across threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// Long.parseLong throws NumberFormatException for null or non-numeric input, and nothing
		// here catches it. The date is taken in the default time zone; for example, "0" gives
		// 1970年01月01日 when that zone is UTC.
		String date = sdf.format(new Date(Long.parseLong(timen)));
		return date;
	}
}
