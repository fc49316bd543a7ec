/*
 * Runs the page viewer for one magazine issue: a pager of full-size page images, a horizontal
 * strip of numbered thumbnails, and top and bottom bars that slide in and out. onCreate clears the
 * static state, builds the animations, reads the title, code and optional thumb position from the
 * intent, and starts a thread running EntryDataLoader. addThumbnails fills the strip and showPages
 * fills the pager, both from the static pages list. Much of the state is static and used by the
 * static helpers, so it outlives the activity and is shared by every instance. A thumb position
 * stored in the "thumb" preferences is read in onStart and then cleared.
 */
package cn.com.mm.ui.pad.print;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.ImageItem2;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.pad.view.MazEntryViewGroup;
import cn.com.mm.ui.pad.view.TouchView;

import java.util.ArrayList;
import java.util.List;

public class PadPrintEntryAct  extends Activity {
    public static RelativeLayout topBar;
    public static RelativeLayout bottomBar;
    public static TouchView touchView;
    public static TextView titleView;
    public static TextView pageIndicator;
    public static ProgressBar loadingBar;
    public static ProgressBar thumbLoadingBar;
    /**
     * Each element is an ImageItem2; the helpers below cast every entry to that type.
     */
    public static List pages;
    

    NetworkChecker imageLoader;
    private String code;
    ImageLoader imageCache = new ImageLoader();
    ArrayList thumbBitmaps = new ArrayList();
    Handler handler = new Handler();
    private Thread loadThread;
    public MazEntryViewGroup pageGroup;
    public static int pageIndex = 0;
    public static int pageOffset = 0;
    public static int lastPosition = 0;
    public static Bitmap placeholderBitmap = null;
    public static HorizontalScrollView thumbScroll;
    /**
     * onCreate seeds this bundle with position, callBackFlag and imageIndex.
     */
    final Bundle callbackArgs = new Bundle();
    TableRow thumbRow;
    private static float density;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * -1 means that no thumbnail was requested. onCreate sets it from the intent, and onStart then
     * overwrites it from the preferences.
     */
    public int thumbPosition = -1;
    String detailUrl;
    static Animation topShowAnim;
    private static Animation topHideAnim;
    static Animation bottomShowAnim;
    private static Animation bottomHideAnim;
    SharedPreferences prefs;
    int startPosition = 0;
    SharedPreferences.Editor prefsEditor;
    private View leftButton;
    private View rightButton;

    /**
     * Each view flips on its own state, so views that
     * get out of step stay out of step.
     */
    public static void toggleChrome() {
      if (pageIndicator.getVisibility() != View.INVISIBLE)
          pageIndicator.setVisibility(View.INVISIBLE);
      else
          pageIndicator.setVisibility(View.VISIBLE);

      if (bottomBar.getVisibility() != View.INVISIBLE) {
          bottomBar.startAnimation(bottomHideAnim);
          bottomBar.setVisibility(View.INVISIBLE);
      } else {
          bottomBar.startAnimation(bottomShowAnim);
          bottomBar.setVisibility(View.VISIBLE);
      }

      if (topBar.getVisibility() != View.INVISIBLE) {
          topBar.startAnimation(topHideAnim);
          topBar.setVisibility(View.INVISIBLE);
      } else {
          topBar.startAnimation(topShowAnim);
          topBar.setVisibility(View.VISIBLE);
      }
  }

  /**
   * Shows the position 1-based over the total; for example, position 0 of 12 pages reads 1/12. It
   * does nothing while pages is null or empty.
   */
  public static void updatePageIndicator(int position) {
      if (pages != null && pages.size() > 0) {
          pageIndicator.setText(String.valueOf(position + 1) + "/" + pages.size());
      }
  }

  // Fills the thumbnail strip with one numbered cell per page, then shows the bars.
  static void addThumbnails(PadPrintEntryAct act) {
      if (pages != null && !pages.isEmpty()) {
          LayoutInflater inflater = LayoutInflater.from(act);
          for (int i = 0; i < pages.size(); i++) {
              View view;
              // Even indices inflate the right-hand layout and odd ones the left, so the cells
              // alternate starting with a right cell at index 0.
              if (i % 2 == 0) {
                  view = inflater.inflate(R.layout.p_print_entry_thumb_item_right, null);
              } else {
                  view = inflater.inflate(R.layout.p_print_entry_thumb_item_left, null);
              }
              TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
              params.setMargins(1, 1, 1, 1);
              view.setLayoutParams(params);
              RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.thumb_item_loader);
              ImageView thumbView = (ImageView) view.findViewById(R.id.thumb_item_image);
              TextView numberView = (TextView) view.findViewById(R.id.thumb_item_number);
              ImageItem2 page = (ImageItem2) pages.get(i);
              String thumbUrl = page.smallUrl;
              String number = page.number;
              thumbView.setTag(thumbUrl);
              numberView.setTag(number);
              // A non-null, unrecycled result is shown at once and the cell's loader is hidden
              // through the handler. Otherwise the image is left to EntryImageCallback, which is
              // given this image view and its loader layout.
              Bitmap bitmap = act.imageCache.loadBitmapAsync(thumbUrl,
                      new EntryImageCallback(act, thumbView, layout));
              if (bitmap != null && !bitmap.isRecycled()) {
                  thumbView.setImageBitmap(bitmap);
                  act.handler.post(new EntryHideRunnable(act, layout));
              }
              // Cell labels count from 1 by list index, not from the page's number field, which is
              // kept only as the label's tag.
              numberView.setText(String.valueOf(i + 1));
              view.setClickable(true);
              view.setFocusable(true);
              // The listener keeps the list index i, so a click refers to the page at that index.
              view.setOnClickListener(new EntryTabClickListener(act, i));
              act.thumbRow.addView(view);
          }
          // Once the strip is built, all three chrome views are forced visible together, which
          // puts them in step for toggleChrome. Nothing here runs when pages is empty.
          topBar.startAnimation(topShowAnim);
          bottomBar.startAnimation(bottomShowAnim);
          pageIndicator.setVisibility(View.VISIBLE);
          bottomBar.setVisibility(View.VISIBLE);
          topBar.setVisibility(View.VISIBLE);
      }
  }

  // On the first load adds one placeholder page view per page; otherwise jumps to the given page.
  static void showPages(PadPrintEntryAct act, boolean firstLoad, List list, int position) {
      // Only the first load builds child views, and it ignores position. Later calls skip the
      // children and only move to position.
      if (firstLoad) {
          act.pageGroup.setPages(list);
          for (int i = 0; i < list.size(); i++) {
              // String.replace swaps every occurrence of "large" for "768x"; for example,
              // .../large/p1.jpg becomes .../768x/p1.jpg. The view keeps that URL as its tag.
              String url = ((ImageItem2) list.get(i)).largeUrl.replace("large", "768x");
              ImageView view = new ImageView(act);
              // The shared placeholder is shown only while it is still unrecycled; otherwise the
              // view starts empty.
              if (placeholderBitmap != null && !placeholderBitmap.isRecycled()) {
                  view.setImageBitmap(placeholderBitmap);
              }
              view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              view.setTag(url);
              act.pageGroup.addView(view);
          }
          // initPages runs only after every child has been added, and the group, disabled in
          // onCreate, is enabled only then.
          act.pageGroup.initPages();
          act.pageGroup.setEnabled(true);
      } else {
          act.pageGroup.showPage(position);
      }
      // The main loading bar is hidden on both branches.
      loadingBar.setVisibility(View.INVISIBLE);
  }

  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The static touchView and pages are cleared first, so values left by a previous instance
      // are not reused before this one sets them.
      touchView = null;
      pages = null;

      setContentView(R.layout.layout_view_maz);

      imageLoader = new NetworkChecker(this);
      placeholderBitmap = BitmapFactory.decodeResource(getResources(),
              R.drawable.layout_maz_placeholder);

      // The top bar slides between -100% and 0 of its
      // height, the bottom bar between +100% and 0, each over 150 ms.
      topShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF,
              0.0F);
      topShowAnim.setDuration(150L);
      topHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
              -1.0F);
      topHideAnim.setDuration(150L);
      bottomShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF,
              0.0F);
      bottomShowAnim.setDuration(150L);
      bottomHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
              1.0F);
      bottomHideAnim.setDuration(150L);

      DisplayMetrics metrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(metrics);
      density = metrics.density;

      screenWidth = metrics.widthPixels;
      screenHeight = metrics.heightPixels - 20;

      pageGroup = ((MazEntryViewGroup) findViewById(R.id.maz_page_container));
      pageGroup.setEnabled(false);
      thumbScroll = (HorizontalScrollView) findViewById(R.id.horizontal_scrollview);

      thumbRow = ((TableRow) findViewById(R.id.table_row));
      thumbLoadingBar = (ProgressBar) findViewById(R.id.progress_bar);
      loadingBar = (ProgressBar) findViewById(R.id.progress_view);
      loadingBar.setVisibility(View.VISIBLE);

      titleView = (TextView) findViewById(R.id.magazine_title);
      pageIndicator = (TextView) findViewById(R.id.page_indicator);

      bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
      topBar = (RelativeLayout) findViewById(R.id.top_bar);

      touchView = (TouchView) findViewById(R.id.maz_touch_layer);
      touchView.container = pageGroup;

      // Extras are used without a null check, so the intent must carry them; thumb defaults to -1
      // when absent.
      Bundle extras = getIntent().getExtras();
      this.titleView.setText(extras.getString("title"));
      this.code = extras.getString("code");
      this.thumbPosition = extras.getInt("thumb", -1);
      this.detailUrl = (getString(R.string.AppPageListUri) + code);

      // A supplied thumb index becomes both the start position and the position in callbackArgs;
      // without one the position is 0.
      if (this.thumbPosition != -1) {
          this.startPosition = this.thumbPosition;
          this.callbackArgs.putInt("position", this.thumbPosition);
      } else {
          this.callbackArgs.putInt("position", 0);
      }

      this.callbackArgs.putBoolean("callBackFlag", true);
      this.callbackArgs.putInt("imageIndex", 0);

      leftButton = findViewById(R.id.btn_left);
      leftButton.setOnClickListener(new EntryBackClickListener(this));

      rightButton = findViewById(R.id.btn_right);
      rightButton.setOnClickListener(new EntryThumbClickListener(this, extras));

      loadThread = new Thread(new EntryDataLoader(this));
      loadThread.start();
  }

  protected void onDestroy() {
      super.onDestroy();

      // shutdownNow interrupts running tasks and drops queued ones before the bitmaps below are
      // released.
      if ((this.pageGroup != null) && (!this.pageGroup.executor.isShutdown()))
          this.pageGroup.executor.shutdownNow();

      if ((this.pageGroup != null && this.pageGroup.pageBitmap != null)
              && (!this.pageGroup.pageBitmap.isRecycled()))
          this.pageGroup.pageBitmap = null;

      // The static cache is walked by page index, from 0 to pages.size() - 1, and entries under
      // other keys are left as they are. The child view at each index also has its animation
      // cleared.
      if ((MazEntryViewGroup.bitmapCache != null) && (!MazEntryViewGroup.bitmapCache.isEmpty())
              && (this.pages != null)) {
          for (int j = 0; j < this.pages.size(); j++) {
              if ((MazEntryViewGroup.bitmapCache.get(j) != null)
                      && (!MazEntryViewGroup.bitmapCache.get(j).isRecycled())) {
                  MazEntryViewGroup.bitmapCache.put(j, null);
              }
              if (this.pageGroup != null
                      && this.pageGroup.getChildAt(j) != null) {
                  this.pageGroup.getChildAt(j).clearAnimation();
              }
          }
      }

      // Live slots are set to null, not removed, so the list keeps its size.
      if ((thumbBitmaps != null) && (thumbBitmaps.size() > 0)) {
          for (int i = 0; i < thumbBitmaps.size(); i++) {
              if ((thumbBitmaps.get(i) != null)
                      && (!((Bitmap) thumbBitmaps.get(i)).isRecycled()))
                  thumbBitmaps.set(i, null);
          }
      }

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

  protected void onStart() {
      super.onStart();

      // The preferences and their editor are created on first use, here or in onStop, whichever
      // runs first.
      if (prefs == null)
          this.prefs = getSharedPreferences("thumb", Context.MODE_PRIVATE);

      // Reading the value and immediately writing -1 means a stored position is acted on once and
      // then cleared.
      this.thumbPosition = this.prefs.getInt("thumb", -1);

      if (prefsEditor == null)
          this.prefsEditor = this.prefs.edit();

      this.prefsEditor.putInt("thumb", -1).commit();

      if (this.thumbPosition != -1) {
          // Scrolls the strip by 112 pixels per thumbnail; for example, position 3 scrolls to x =
          // 336.
          thumbScroll.scrollTo(112 * this.thumbPosition, 0);

          Bundle data = new Bundle();
          // The position travels in the message's data bundle to uiHandler.
          Message message = new Message();
          message.what = 4;
          data.putInt("position", this.thumbPosition);
          message.setData(data);
          this.uiHandler.sendMessage(message);
      }
      // Every start shows the page group and hides the touch layer, whether or not a position was
      // restored.
      pageGroup.setVisibility(View.VISIBLE);
      touchView.setVisibility(View.GONE);
  }

  protected void onStop() {
      super.onStop();
      if (prefs == null)
          this.prefs = getSharedPreferences("thumb", Context.MODE_PRIVATE);

      if (prefsEditor == null)
          this.prefsEditor = this.prefs.edit();

      // Stopping also clears the key, so a position stored before the stop is not replayed on the
      // next start.
      this.prefsEditor.putInt("thumb", -1).commit();
  }

  /**
   * This field initializer runs during construction, before onCreate, so uiHandler exists by the
   * time onStart sends to it.
   */
  public Handler uiHandler = new PrintEntryHandler(this);
  
}
