/*
 * Shows a grid of magazine issues gathered from several serials. onCreate wires the back button
 * and the grid click listener, then starts a thread running MazDataLoader. loadMagazines fetches
 * one list per selected serial through fetchMagazines and concatenates them in selection order. It
 * builds the adapter on the calling thread and posts MazAdapterUpdater to the handler.
 * fetchMagazines prefers cached JSON and uses the network only on a cache miss, and both the cache
 * read and the cache write are done under MmUtils.LOCK.
 */
package cn.com.mm.ui.pad.print;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.loader.ContentLoader;
import cn.com.mm.ui.pad.adapter.GridAdapter;
import cn.com.mm.ui.pad.parser.JsonParser;
import com.mediapad.mmutils.MmUtils;

import java.util.ArrayList;
import java.util.List;

public class PadMazAct extends Activity {

  ProgressBar progressBar;
  List magazines;
  NetworkChecker loader;
  Handler handler = new Handler();
  GridAdapter adapter;
  GridView gridView;
  private Thread loadThread;
  ContentLoader contentLoader = new ContentLoader();
  List selectedMagazines;
  private View backButton;

  // Reads the list from the cache first, then falls back to the network and caches the result.
  static List fetchMagazines(String uri) {
    List result = new ArrayList();
    String json;
    // The DAO is closed in finally, so the cache is released even when the read throws.
    synchronized (MmUtils.LOCK) {
      JsonCacheDao dao = new JsonCacheDao(true);
      try {
        json = dao.getJson(uri);
      } finally {
        dao.close();
      }
    }

    if (json != null) result = JsonParser.parseMagazines(json);

    // A cached string that parses to null or to an empty list counts as a miss. In that case a
    // fresh network response also overwrites the cached entry.
    if ((result == null) || (result.isEmpty())) {
      json = HttpUtil.httpGet(uri);

      // If the network also returns null, the result stays as the cache parse, which is either
      // null or an empty list.
      if (json != null) {
        synchronized (MmUtils.LOCK) {
          JsonCacheDao cacheWriter = new JsonCacheDao(false);
          try {
            cacheWriter.saveJson(uri, json);
          } finally {
            cacheWriter.close();
          }
        }

        result = JsonParser.parseMagazines(json);
      }
    }

    return result;
  }

  static void loadMagazines(PadMazAct act) {
    // Each call starts from a new list. With no selected serials the list stays empty and no
    // adapter is posted.
    act.magazines = new ArrayList();
    if (act.selectedMagazines != null && !act.selectedMagazines.isEmpty()) {
      for (int i = 0; i < act.selectedMagazines.size(); i++) {
        String serial = ((CategoryItem) act.selectedMagazines.get(i)).getAuthor();
        // Each serial is appended as a query parameter to the base URL from resources, giving one
        // request per serial.
        List list = fetchMagazines(act.getString(R.string.p_print_first_url) + "&serial=" + serial);
        if (list != null && list.size() > 0) {
          act.magazines.addAll(list);
        }
      }
    }

    if (act.magazines != null && act.magazines.size() > 0) {
      // The adapter is built off the main thread, and only MazAdapterUpdater, run by the handler,
      // reaches the grid.
      act.adapter = new GridAdapter(act, act.magazines, act.gridView);
      act.handler.post(new MazAdapterUpdater(act));
    }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.layout_magazine_main);

    loader = new NetworkChecker(this);

    progressBar = (ProgressBar)findViewById(R.id.progress_loading);
    backButton = findViewById(R.id.btn_back);
    backButton.setOnClickListener(new BackClickListener(this));

    gridView = ((GridView)findViewById(R.id.magazine_grid));
    gridView.setOnItemClickListener(new MazItemClickListener(this));

    this.loadThread = new Thread(new MazDataLoader(this));
    this.loadThread.start();
  }

  protected void onDestroy() {
    super.onDestroy();
    System.gc();
  }

  protected void onPause() {
    super.onPause();
    com.umeng.a.a_2.a(this);
  }

  protected void onResume() {
    super.onResume();
    com.umeng.a.a_2.b(this);
  }
}
