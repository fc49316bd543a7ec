/*
 * Static helpers that report ad, catalog, share and page-view events. Ad ages 1 to 7 map to fixed
 * event names: top and bottom appear, content click, main view appear and click, list view appear
 * and click. setAdTag stores an ad's tag on its view under a per-age resource id key, trackAdTag
 * later reads that key back to report the event, and trackAdEvent reports with a tag given
 * directly. Each reporting method calls p.a().a(appContext) before passing its data to a_2.a and
 * to a method on p.b().
 */
package cn.com.mm.ui.daily.favorites;

import android.content.Context;
import android.view.View;

import cn.com.mm.R;

import com.google.analytics.tracking.android.p;
import com.umeng.a.a_2;

import java.util.HashMap;

public final class AnalyticsTracker {
	// the view tag keys are resource ids, one per ad type
	public static void setAdTag(int age, View adView, String adTag) {
		if (adView != null && adTag != null) {
			switch (age) {
			case 1:
				adView.setTag(R.id.ad_tag_top,
						adTag);
				return;
			case 2:
				adView.setTag(R.id.ad_tag_bottom,
						adTag);
				return;
			case 3:
				adView.setTag(R.id.ad_tag_content_click,
						adTag);
				return;
			case 4:
				adView.setTag(R.id.ad_tag_main_appear,
						adTag);
				return;
			case 5:
				adView.setTag(R.id.ad_tag_main_click,
						adTag);
				return;
			case 6:
				adView.setTag(R.id.ad_tag_list_appear,
						adTag);
				return;
			case 7:
				adView.setTag(R.id.ad_tag_list_click,
						adTag);
				return;
			default:
				return;
			}
		}
	}

	/**
	 * Reads the tag that setAdTag stored for the same age and casts it to String; a missing or
	 * empty tag skips reporting, though p.a().a still runs for any non-null view. Ages outside 1
	 * to 7 report nothing.
	 */
	public static void trackAdTag(Context appContext, int age, View adView) {
		if (adView != null) {
			p.a()
					.a(appContext);
			switch (age) {
			case 1:
				// The event name, a fixed Chinese label and the tag go to p.b().a, while a_2.a
				// gets only the name and tag; the other cases follow the same pattern with their
				// own keys and names.
				if (adView.getTag(R.id.ad_tag_top) != null
						&& !adView.getTag(R.id.ad_tag_top)
								.equals("")) {
					a_2.a(appContext, "TopAD_Appear",
							(String) adView
									.getTag(R.id.ad_tag_top));
					p.b()
							.a("TopAD_Appear",
									"内容页顶端广告展示",
									(String) adView
											.getTag(R.id.ad_tag_top));
				}

				break;
			case 2:
				if (adView.getTag(R.id.ad_tag_bottom) != null
						&& !adView.getTag(R.id.ad_tag_bottom)
								.equals("")) {
					a_2.a(appContext,
							"BottomAD_Appear",
							(String) adView
									.getTag(R.id.ad_tag_bottom));
					p.b()
							.a("BottomAD_Appear",
									"内容页底端广告展示",
									(String) adView
											.getTag(R.id.ad_tag_bottom));
				}

				break;
			case 3:
				if (adView.getTag(R.id.ad_tag_content_click) != null
						&& !adView.getTag(R.id.ad_tag_content_click)
								.equals("")) {
					a_2
							.a(
									appContext,
									"ContentAD_Click",
									(String) adView
											.getTag(R.id.ad_tag_content_click));
					p.b()
							.a("ContentAD_Click",
									"内容页广告点击",
									(String) adView
											.getTag(R.id.ad_tag_content_click));
				}
				break;
			case 4:					
				if (adView.getTag(R.id.ad_tag_main_appear) != null
						&& !adView.getTag(R.id.ad_tag_main_appear).equals("")) {
					a_2.a(appContext,
							"MainViewAD_Appear",
							(String) adView
									.getTag(R.id.ad_tag_main_appear));
					p.b()
					.a("MainViewAD_Appear",
							"首页广告展示",
							(String) adView
									.getTag(R.id.ad_tag_main_appear));
				}
				break;
			case 5:
				if (adView.getTag(R.id.ad_tag_main_click) != null
						&& !adView.getTag(R.id.ad_tag_main_click).equals("")) {
					a_2.a(appContext,
							"MainViewAD_Click",
							(String) adView
									.getTag(R.id.ad_tag_main_click));
					p.b()
					.a("MainViewAD_Click",
							"首页广告点击",
							(String) adView
									.getTag(R.id.ad_tag_main_click));
				}
				break;
			case 6:	
				if (adView.getTag(R.id.ad_tag_list_appear) != null
						&& !adView.getTag(R.id.ad_tag_list_appear).equals("")) {
					a_2.a(appContext,
							"ListViewAD_Appear",
							(String) adView
									.getTag(R.id.ad_tag_list_appear));
					p.b()
					.a("ListViewAD_Appear",
							"列表广告展示",
							(String) adView
									.getTag(R.id.ad_tag_list_appear));
				}
				break;
			case 7:
				if (adView.getTag(R.id.ad_tag_list_click) != null
						&& !adView.getTag(R.id.ad_tag_list_click).equals("")) {
					a_2.a(appContext,
							"ListViewAD_Click",
							(String) adView
									.getTag(R.id.ad_tag_list_click));
					p.b()
					.a("ListViewAD_Click",
							"列表广告点击",
							(String) adView
									.getTag(R.id.ad_tag_list_click));
				}
				break;
			}
		}
	}

	/**
	 * Same events as trackAdTag but with the tag passed in; a null or empty tag returns before any
	 * call, and ages outside 1 to 7 report nothing after p.a().a.
	 */
	public static void trackAdEvent(Context appContext, int age, String adTag) {
		if (adTag != null && !adTag.equals("")) {
			p.a()
					.a(appContext);
			switch (age) {
			case 1:
				a_2.a(appContext, "TopAD_Appear",
						adTag);
				p.b()
						.a("TopAD_Appear", "内容页顶端广告展示",
								adTag);

				break;
			case 2:
				a_2.a(appContext, "BottomAD_Appear",
						adTag);
				p.b()
						.a("BottomAD_Appear", "内容页底端广告展示",
								adTag);

				break;
			case 3:
				a_2.a(appContext, "ContentAD_Click",
						adTag);
				p.b()
						.a("ContentAD_Click", "内容页广告点击",
								adTag);

				break;
			case 4:
				a_2.a(appContext,
						"MainViewAD_Appear", adTag);
				p.b()
						.a("MainViewAD_Appear", "首页广告展示",
								adTag);
				break;
			case 5:
				a_2.a(appContext,
						"MainViewAD_Click", adTag);
				p.b()
						.a("MainViewAD_Click", "首页广告点击",
								adTag);
				break;
			case 6:
				a_2.a(appContext,
						"ListViewAD_Appear", adTag);
				p.b()
						.a("ListViewAD_Appear", "列表广告展示",
								adTag);
				break;
			case 7:
				a_2.a(appContext,
						"ListViewAD_Click", adTag);
				p.b()
						.a("ListViewAD_Click", "列表广告点击",
								adTag);
				break;
			}
		}

	}

	/**
	 * Passes the catalog name to p.b().c and a one-entry map under "category" to a_2.a as
	 * "Enter_Catalog".
	 */
	public static void trackCatalogEnter(Context appContext, String name) {
		p.a()
				.a(appContext);
		p.b().c(name);

		HashMap payloadMap = new HashMap();
		payloadMap.put("category", name);
		a_2.a(appContext, "Enter_Catalog", payloadMap);
	}

	/**
	 * id, a fixed label and name go to p.b().b; the map carries the same three values under
	 * action, type and content for the event "Social".
	 */
	public static void trackShare(Context appContext, String id, String name) {
		p.a()
				.a(appContext);
		p.b().b(id, "分享", name);

		HashMap payloadMap = new HashMap();
		payloadMap.put("action", "分享");
		payloadMap.put("type", id);
		payloadMap.put("content", name);
		a_2.a(appContext, "Social", payloadMap);
	}

	/**
	 * The page path is "/" plus the ga_appName string plus "/pad/" plus name, so app name "Reader"
	 * and page "home" give "/Reader/pad/home"; that path goes to p.b().c and, as "content", into
	 * the map sent as "View".
	 */
	public static void trackPageView(Context appContext, String name) {
		p.a()
				.a(appContext);
		String APP_NAME = appContext.getString(R.string.ga_appName);
		p.b().c("/"
				+ APP_NAME + "/pad/" + name);

		HashMap payloadMap = new HashMap();
		payloadMap.put("category", "页面");
		payloadMap.put("action", "浏览");
		payloadMap.put("content", "/"
				+ APP_NAME + "/pad/" + name);
		a_2.a(appContext, "View", payloadMap);
	}
}
