/*
 * Checks the rules the tablet screens build on, one at a time and without the screens. The pad
 * JsonParser reads the served JSON, DateComparator orders favourite days, SectionAdapter maps
 * positions around header rows, and ShortcutDialog handles leaving. The stub server is registered
 * once for the class, and the parser tests fetch from it with HttpUtil.httpGet. The asserts show
 * which Curtain field holds which value, whatever its name: adUrl holds the serial and publishDate
 * the category.
 */
package cn.com.mm.ui.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.ServerRule;
import cn.com.mm.bean.Curtain;
import cn.com.mm.bean.DownloadInfo;
import cn.com.mm.bean.PageImage;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.stub.server.PadService;
import cn.com.mm.ui.pad.adapter.CurtainListAdapter;
import cn.com.mm.ui.pad.adapter.SectionAdapter;
import cn.com.mm.ui.pad.parser.DateComparator;
import cn.com.mm.ui.pad.parser.JsonParser;
import cn.com.mm.ui.pad.view.ShortcutDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rules the tablet screens rest on, through the parts that are in the build. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PadRulesTest {

	/**
	 * One server instance wraps the whole class.
	 */
	@ClassRule
	public static ServerRule content = new ServerRule();

	@BeforeClass
	public static void serve() {
		// Registered once for all tests in the class.
		PadService.register(content.server);
	}

	@Test
	public void articlesAreReadInTheLayoutTheScreensAndTheFavouritesShare() {
		// Serial 201, category 107 serves three articles.
		List curtains = JsonParser.parseCurtains(HttpUtil.httpGet(PadService.articlesUrl("201", "107")));
		assertEquals(3, curtains.size());
		Curtain first = (Curtain) curtains.get(0);
		assertEquals("春装", first.author);
		assertEquals("新一季的颜色", first.summary);
		// The picture count text is held in category.
		assertEquals("共2张图片", first.category);
		assertEquals("http://www.pictures.example/img/a.png", first.cover);
		// thumbnail and writer both hold URLs built from serial 201 and the article's 1.
		assertEquals(PadService.pageUrl("201", "1"), first.thumbnail);
		assertEquals(PadService.picturesUrl("201", "1"), first.writer);
		assertEquals("201", first.adUrl);
		assertEquals("107", first.publishDate);
		// videoUrl reads 0 for the first article and 1 for the second, whose source is 9.
		assertEquals("0", first.videoUrl);
		assertEquals("1", ((Curtain) curtains.get(1)).videoUrl);
		assertEquals("9", ((Curtain) curtains.get(1)).source);

		// absent keys read as "", anything that is not a list of objects as null
		Curtain bare = (Curtain) JsonParser.parseCurtains("[{\"title\":\"t\"}]").get(0);
		// A missing key gives "" for thumbnail but null for source.
		assertEquals("", bare.thumbnail);
		assertNull(bare.source);
		// A JSON object, and null input, give a null list rather than an empty one.
		assertNull(JsonParser.parseCurtains("{}"));
		assertNull(JsonParser.parseCurtains(null));
	}

	@Test
	public void picturesNeedAllTheirKeys() {
		// Two pictures are served; index 1 is checked for its title and image URL.
		List pictures = JsonParser.parseImages(HttpUtil.httpGet(PadService.picturesUrl("201", "1")));
		assertEquals(2, pictures.size());
		assertEquals("图二", ((PageImage) pictures.get(1)).title);
		assertEquals("http://www.photoalbum.example/img/a.png", ((PageImage) pictures.get(1)).imageUrl);
		// An entry with only imageid, note and large_img is not enough: the whole list comes back
		// null.
		assertNull(JsonParser.parseImages("[{\"imageid\":\"1\",\"note\":\"n\",\"large_img\":\"u\"}]"));
	}

	@Test
	public void anOfflineListNamesWhatTheReaderLoads() {
		// The offline list for serial 201.
		List list = JsonParser.parseUrlTimestamps(HttpUtil.httpGet(PadService.BASE + "offline.php?serial=201"));
		DownloadInfo first = (DownloadInfo) list.get(0);
		assertEquals(PadService.articlesUrl("201", "107"), first.getUrl());
		assertEquals("1", first.getTimestamp());
		// Nothing is downloaded yet, so the count reads 0.
		assertEquals(0, first.getDownloaded());
		assertEquals(6, list.size());
		// a missing timestamp is null, not a failure
		assertNull(((DownloadInfo) JsonParser.parseUrlTimestamps("[{\"url\":\"u\"}]").get(0)).getTimestamp());
	}

	@Test
	public void favouritesGroupByDayNewestFirst() {
		// A day is 86,400,000 ms; the values are epoch milliseconds as strings, 30 days and 3 days
		// after the epoch.
		long day = 24L * 3600 * 1000;
		String today = JsonParser.formatDate(String.valueOf(30 * day));
		String before = JsonParser.formatDate(String.valueOf(3 * day));
		List<String> days = Arrays.asList(before, today);
		// Sorting puts the later day first.
		days.sort(new DateComparator());
		assertEquals(Arrays.asList(today, before), days);
		// A string that is not a date compares as equal, 0, instead of throwing.
		assertEquals(0, new DateComparator().compare("不是日期", today));
	}

	@Test
	public void sectionsPutOneHeaderRowBeforeTheirRows() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List curtains = JsonParser.parseCurtains(HttpUtil.httpGet(PadService.articlesUrl("201", "107")));
		ListView list = new ListView(activity);
		// Each header row shows the author of the first item in its section.
		SectionAdapter adapter = new SectionAdapter(activity) {
			@Override
			protected View createHeaderView(List items, View convertView, LayoutInflater inflater) {
				TextView header = new TextView(inflater.getContext());
				header.setText(((Curtain) items.get(0)).author);
				return header;
			}
		};
		// Two sections: articles 0 and 1, then article 2, each with its own CurtainListAdapter.
		adapter.addSection(curtains.subList(0, 2), new CurtainListAdapter(activity, curtains.subList(0, 2), list));
		adapter.addSection(curtains.subList(2, 3), new CurtainListAdapter(activity, curtains.subList(2, 3), list));
		// Each section adds one header before its rows: 1 + 2 + 1 + 1 = 5 positions, with headers
		// at 0 and 3.
		assertEquals(5, adapter.getCount());
		// Header positions are not enabled; position 2 is the second article of the first section.
		assertFalse(adapter.isEnabled(0));
		assertTrue(adapter.isEnabled(2));
		assertFalse(adapter.isEnabled(3));
		// Position 4 is the only row of the second section, article 2, and its view is built by
		// that section's adapter.
		assertSame(curtains.get(2), adapter.getItem(4));
		View row = adapter.getView(4, null, list);
		assertEquals("街拍", ((TextView) row.findViewById(R.id.type_pad_detail_title)).getText().toString());
		assertEquals("城市里的人", ((TextView) row.findViewById(R.id.type_pad_detail_subtitle)).getText().toString());
		// Past the last position, 5, getItem gives null.
		assertNull(adapter.getItem(5));
	}

	@Test
	public void leavingWithTheBoxTickedPutsTheShortcutOnTheLauncherOnce() {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		// A handler on the main looper, so what the dialog posts runs when the looper idles.
		Handler handler = new Handler(Looper.getMainLooper());
		new ShortcutDialog(home).showShortcut(handler);
		shadowOf(Looper.getMainLooper()).idle();
		ShortcutDialog dialog = (ShortcutDialog) ShadowDialog.getLatestDialog();
		// With no saved flag, the view with this id is visible.
		assertEquals(View.VISIBLE, dialog.findViewById(0x7f090154).getVisibility());
		// This control dismisses the dialog and leaves the activity open.
		dialog.findViewById(0x7f090158).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		new ShortcutDialog(home).showShortcut(handler);
		dialog = (ShortcutDialog) ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(0x7f090155)).setChecked(true);
		// With the box ticked, this other control finishes the activity.
		dialog.findViewById(0x7f090157).performClick();
		assertTrue(home.isFinishing());
		List<Intent> sent = shadowOf(home.getApplication()).getBroadcastIntents();
		// The last two broadcasts remove the launcher shortcut and then install it.
		assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", sent.get(sent.size() - 2).getAction());
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 1).getAction());
		// The flag is stored in the "shortcut" preferences.
		assertTrue(home.getSharedPreferences("shortcut", Context.MODE_PRIVATE).getBoolean("shortcut_flag", false));

		// once it is there, the box is hidden and leaving sends nothing more
		Activity again = Robolectric.buildActivity(Activity.class).setup().get();
		new ShortcutDialog(again).showShortcut(handler);
		shadowOf(Looper.getMainLooper()).idle();
		dialog = (ShortcutDialog) ShadowDialog.getLatestDialog();
		// With the flag saved, the same view is gone.
		assertEquals(View.GONE, dialog.findViewById(0x7f090154).getVisibility());
		// Counted before leaving, so an equal count afterwards means nothing was sent.
		int count = shadowOf(again.getApplication()).getBroadcastIntents().size();
		dialog.findViewById(0x7f090157).performClick();
		assertTrue(again.isFinishing());
		assertEquals(count, shadowOf(again.getApplication()).getBroadcastIntents().size());
	}
}
