/*
 * Hosts a sliding side menu next to a content area, and swaps child activities into that area when
 * a menu entry, a search or a broadcast asks for one. Touches on the sliding view go to onTouch,
 * which turns each drag step into a doScrolling call that shifts menuContent's left margin between
 * -10 and maxMargin. On release, onTouch passes a fling decision to closeScroll, which starts a
 * SlideMenuTask to settle the menu. Menu clicks start a MenuAnimTask and post a runnable 300 ms
 * later to load the chosen page, while search swaps the page at once. maxMargin is 0 until
 * onCreate sets it, and the public static flags can be read and changed from other classes.
 */
package cn.com.mm.ui.daily.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache2.SettingsStore;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.DailyLog;
import cn.com.mm.ui.daily.favorites.FavoriteManager;
import cn.com.mm.ui.daily.favorites.UpdateChecker;
import cn.com.mm.ui.daily.view.SlidingView;

import java.util.HashMap;

/**
 * Extends ActivityGroup so that child activities run through getLocalActivityManager and their
 * decor views are placed inside slidingView. It also serves as the click listener for every menu
 * entry and as the touch listener for the sliding view.
 */
public class MainActivity_daily extends ActivityGroup implements OnClickListener,
        OnTouchListener {
    /**
     * Whether the menu counts as open. onCreate resets it to false, and closeScroll reads it to
     * choose the sign of the slide. It is static, so every instance shares it and other classes
     * can change it.
     */
    public static boolean menuOpen = false;
    /**
     * Set true while doScrolling moves the margin. It is cleared when the margin reaches either
     * bound and again on each new touch down.
     */
    public static boolean scrolling = false;
    public static boolean enabledFlag = true;
    /**
     * When false, closeScroll does nothing, so a released drag leaves the menu wherever
     * doScrolling last placed it.
     */
    public static boolean scrollEnabled = true;

    /**
     * Created along with the activity on the main thread. Every delayed page switch and the close
     * of the first-launch menu preview are posted through it.
     */
    Handler handler = new Handler();

    LinearLayout cultureSubmenu;

    TextView cultureItemOne;

    TextView cultureItemTwo;

    TextView cultureItemThree;

    TextView cultureItemFour;

    TextView cultureItemFive;

    TextView cultureItemSix;

    TextView cultureItemSeven;

    TextView cultureItemEight;

    TextView styleTitle;

    RelativeLayout styleHeader;

    ImageView styleArrow;

    LinearLayout styleSubmenu;

    TextView styleItemOne;

    TextView styleItemTwo;

    TextView styleItemThree;

    TextView styleItemFour;

    TextView styleItemFive;

    TextView lifeTitle;

    RelativeLayout lifeHeader;

    ImageView lifeArrow;

    LinearLayout lifeSubmenu;

    TextView lifeItemOne;

    TextView lifeItemTwo;

    TextView lifeItemThree;

    TextView lifeItemFour;

    TextView lifeItemFive;

    TextView lifeItemSix;

    TextView lifeItemSeven;

    TextView lifeItemEight;

    TextView priorItem;

    TextView favoriteItem;

    TextView loginItem;

    TextView settingItem;

    View slidingContent;

    /**
     * Decor view of the child activity that currently sits at index 0 of slidingView. search
     * removes it before it inserts the replacement.
     */
    View currentView;

    private GestureDetector gestureDetector;

    /**
     * The last step passed to doScrolling, in pixels, with positive values moving the margin left.
     * A touch down and backPosition reset it to 0.
     */
    float scrollDistance;

    UpdateChecker sessionState;

    private JsonParser configLoader;

    private FavoriteManager categoryPresenter;

    /**
     * Obtained on the first move of a gesture and recycled on ACTION_UP, so it is null between
     * gestures.
     */
    private VelocityTracker velocityTracker;

    /**
     * Horizontal speed of the last released gesture, in pixels per second, as computed in onTouch.
     */
    private int velocityX;

    LinearLayout leftMenu;

    LinearLayout menuContent;

    SlidingView slidingView;

    SettingsStore storageHelper;

    MainActionReceiver menuReceiver;

    ImageView searchIcon;

    EditText searchInput;

    TextView homeItem;

    TextView hotspotItem;

    TextView dailySuggestItem;

    TextView galleryItem;

    TextView activitySuggestItem;

    TextView newsTitle;

    RelativeLayout newsHeader;

    ImageView newsArrow;

    LinearLayout newsSubmenu;

    TextView newsItemOne;

    TextView newsItemTwo;

    TextView newsItemThree;

    TextView newsItemFour;

    TextView newsItemFive;

    TextView newsItemSix;

    TextView newsItemSeven;

    TextView cultureTitle;

    RelativeLayout cultureHeader;

    ImageView cultureArrow;

    /**
     * Upper bound for menuContent's left margin and also the width of leftMenu. onCreate sets it
     * to two thirds of the screen width.
     */
    int maxMargin = 0;

    private String tag = "MainActivity_daily";

    private boolean initialized = true;

    private boolean paused = false;

    /**
     * Closes the menu toward a page chosen by title only. The MenuAnimTask starts at once, and
     * OpenTagRunnable is posted 300 ms later, so the content switch runs after the animation has
     * begun rather than with it.
     */
    private void openTab(String title) {
        new MenuAnimTask(this).execute(new Integer[] { 30 });
        handler.postDelayed(new OpenTagRunnable(this, title), 300L);
    }

    /**
     * Same pattern as openTab, but the runnable also carries the category URL that the header
     * title entries pass in.
     */
    private void openCategory(String title, String url) {
        new MenuAnimTask(MainActivity_daily.this).execute(new Integer[] { 30 });
        handler.postDelayed(new OpenCategoryRunnable(this, title, url), 300L);
    }

    /**
     * Runs a query from the search box. Unlike the menu entries, it swaps the content view right
     * away instead of through a delayed runnable, and it uses SlideMenuTask with -30 instead of
     * MenuAnimTask.
     */
    final void search(String text) {
        new SlideMenuTask(MainActivity_daily.this).execute(new Integer[] { -30 });

        // The old view is removed first so that slidingView keeps only one page from this class at
        // index 0.
        slidingView.removeView(currentView);
        Intent intent = new Intent(MainActivity_daily.this, CategoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", getString(R.string.search));
        // Uri.encode escapes the raw query, so spaces and non-ASCII text fit into the query
        // string.
        intent.putExtra("url", "http://www.artnews.example/api_app_ios_120.php?action=search&app_version=130&q="
                + Uri.encode(text));
        intent.putExtra("isSubType", true);
        intent.putExtra("issearch", true);
        // The activity id is the search label plus the query. Repeating a query therefore passes
        // the same id to the local activity manager, while a new query gets a new id.
        currentView = getLocalActivityManager()
                .startActivity(getString(R.string.search) + text, intent).getDecorView();
        slidingView.addView(currentView, 0);

        com.google.analytics.tracking.android.p.a().a((Context) this);
        com.google.analytics.tracking.android.p.b().c("搜索/" + text);

        // The raw, unencoded query goes under the key "search" together with the event name
        // "Search".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("search", text);
        com.umeng.a.a_2.a(MainActivity_daily.this, "Search", params);
    }

    /**
     * Same delay pattern as openTab. Here the second string is a tag expression, built in onClick
     * from labels joined by a space or an encoded separator.
     */
    private void openTagCategory(String title, String tagUrl) {

        new MenuAnimTask(MainActivity_daily.this).execute(new Integer[] { 30 });
        handler.postDelayed(new OpenTagCategoryRunnable(this, title, tagUrl), 300L);

    }

    /** Starts a new drag from where the menu stands, as a touch down does. */
    static void backPosition(MainActivity_daily activity) {
        activity.scrollDistance = 0f;
    }

    /**
     * Moves the menu by one drag step. The margin is shifted by the negative of scrollDistance and
     * clamped, and the soft keyboard is hidden on every step.
     */
    public final void doScrolling(float scrollDistance) {
        DailyLog.debug("MainActivity_daily doScrolling:" + scrollDistance);
        scrolling = true;
        this.scrollDistance = scrollDistance;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) menuContent
                .getLayoutParams();
        // The step is subtracted, so a finger moving right gives a negative distance and a larger
        // margin. For example, a margin of 100 with a step of -30 becomes 130.
        layoutParams.leftMargin = (int) (layoutParams.leftMargin - this.scrollDistance);
        // The -10 floor matches the 10 extra pixels given to menuContent's width in onCreate. For
        // example, with maxMargin 480, a margin of 470 and a step of -30 first gives 500, then is
        // clamped to 480, and scrolling is cleared.
        if (layoutParams.leftMargin <= -10) {
            scrolling = false;
            layoutParams.leftMargin = -10;
        } else if (layoutParams.leftMargin >= maxMargin) {
            scrolling = false;
            layoutParams.leftMargin = maxMargin;
        }
        menuContent.setLayoutParams(layoutParams);
        leftMenu.invalidate();
        DailyLog.debug("MainActivity_daily doScrolling layoutParams.leftMargin:"
                + layoutParams.leftMargin);
        // If no view has focus, getCurrentFocus returns null and the token lookup throws. The
        // catch prints the error, so the margin change above still stands.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(MainActivity_daily.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            searchInput.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses how to finish a released drag. The sign passed to SlideMenuTask depends on menuOpen
     * and, for slow releases, on whether the margin passed half of maxMargin.
     */
    public final void closeScroll(boolean isFastMove) {
        DailyLog.debug("MainActivity_daily doCloseScroll");
        if (scrollEnabled) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) menuContent
                    .getLayoutParams();
            // Within this method, +30 is chosen for the outcomes that end open and -30 for those
            // that end closed. A fast move flips the state, whatever direction the finger moved.
            int speedValue = 30;
            if (menuOpen) {
                speedValue = -30;
            }
            // a fast fling always slides on; otherwise the menu snaps back unless it passed the middle
            if (isFastMove) {
                new SlideMenuTask(this).execute(new Integer[] { speedValue });
            } else {
                if (menuOpen) {
                    // For example, with maxMargin 480 the halfway point is 240. When the menu is
                    // open, a margin of 300 keeps it open (+30) and a margin of 200 closes it
                    // (-30). When it is closed, a margin of 200 stays closed and 300 opens it.
                    if (layoutParams.leftMargin >= maxMargin / 2) {
                        new SlideMenuTask(this).execute(new Integer[] { -speedValue });
                    } else {
                        new SlideMenuTask(this).execute(new Integer[] { speedValue });
                    }

                } else {
                    if (layoutParams.leftMargin <= maxMargin / 2) {
                        new SlideMenuTask(this).execute(new Integer[] { -speedValue });

                    } else {
                        new SlideMenuTask(this).execute(new Integer[] { speedValue });
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden and the search box cleared of focus before any entry is handled.
        // Any failure, such as having no focused view, is only printed.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(MainActivity_daily.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            searchInput.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (v.getId()) {
        case R.id.menu_home: {
            new MenuAnimTask(this).execute(new Integer[] { 30 });
            handler.postDelayed(new ShowHomeRunnable(this), 300L);
            break;
        }
        case R.id.menu_hotspot: {
            new MenuAnimTask(this).execute(new Integer[] { 30 });
            handler.postDelayed(new ShowHotspotRunnable(this), 300L);
            break;
        }
        case R.id.menu_daily_suggest:
            this.openTab(this.getString(R.string.sliding_menu_daily_suggest));
            break;
        case R.id.menu_gallery: {
            new MenuAnimTask(this).execute(new Integer[] { 30 });
            handler.postDelayed(new ShowGalleryRunnable(this), 300L);
            break;
        }
        case R.id.menu_activity_suggest:
            this.openTagCategory(this.getString(R.string.sliding_menu_activity_suggest), this.getString(R.string.sliding_menu_week_activity_suggest));
            break;
        // Works as an accordion. Opening this submenu collapses the other three and resets their
        // icons to plus, so at most one submenu is shown through these headers. Tapping an open
        // header collapses it.
        case R.id.news_header:
            if (newsSubmenu.getVisibility() == View.GONE) {
                newsSubmenu.setVisibility(View.VISIBLE);
                newsArrow.setImageResource(R.drawable.daily_icon_minus);
                cultureSubmenu.setVisibility(View.GONE);
                cultureArrow.setImageResource(R.drawable.daily_icon_plus);
                styleSubmenu.setVisibility(View.GONE);
                styleArrow.setImageResource(R.drawable.daily_icon_plus);
                lifeSubmenu.setVisibility(View.GONE);
                lifeArrow.setImageResource(R.drawable.daily_icon_plus);

            } else {
                newsSubmenu.setVisibility(View.GONE);
                newsArrow.setImageResource(R.drawable.daily_icon_plus);
            }
            break;
        case R.id.news_title:
            this.openCategory(this.getString(R.string.sliding_menu_news),
                    "http://www.artnews.example/api_app_ios_300.php?action=news");
            break;
        case R.id.news_item_1:
            // The title is the item label, while the tag string is the section label and the item
            // label joined by a space, so the same "feature" label gives a different tag per
            // section.
            this.openTagCategory(this.getString(R.string.sliding_menu_feature), this.getString(R.string.sliding_menu_news) + " "
                    + this.getString(R.string.sliding_menu_feature));
            break;
        case R.id.news_item_2:
            this.openTagCategory(this.getString(R.string.sliding_menu_special_column), this.getString(R.string.sliding_menu_news) + " "
                    + this.getString(R.string.sliding_menu_special_column));
            break;
        case R.id.news_item_3:
            this.openTab(this.getString(R.string.sliding_menu_business));
            break;
        case R.id.news_item_4:
            // The two labels are joined with the percent-encoded vertical bar, so the tag string
            // already carries the encoded separator.
            this.openTagCategory(this.getString(R.string.sliding_menu_entertainment), this.getString(R.string.sliding_menu_star) + "%7C"
                    + this.getString(R.string.sliding_menu_entertainment));
            break;
        case R.id.news_item_5:
            this.openTab(this.getString(R.string.sliding_menu_technology));
            break;
        case R.id.news_item_6:
            this.openTab(this.getString(R.string.sliding_menu_sports));
            break;
        case R.id.news_item_7:
            this.openTab(this.getString(R.string.sliding_menu_environment));
            break;
        case R.id.culture_header:
            if (cultureSubmenu.getVisibility() == View.GONE) {
                cultureSubmenu.setVisibility(View.VISIBLE);
                cultureArrow.setImageResource(R.drawable.daily_icon_minus);
                newsSubmenu.setVisibility(View.GONE);
                newsArrow.setImageResource(R.drawable.daily_icon_plus);
                styleSubmenu.setVisibility(View.GONE);
                styleArrow.setImageResource(R.drawable.daily_icon_plus);
                lifeSubmenu.setVisibility(View.GONE);
                lifeArrow.setImageResource(R.drawable.daily_icon_plus);
            } else {
                cultureSubmenu.setVisibility(View.GONE);
                cultureArrow.setImageResource(R.drawable.daily_icon_plus);
            }
            break;
        case R.id.culture_title:
            this.openCategory(this.getString(R.string.sliding_menu_culture),
                    "http://www.artnews.example/api_app_ios_300.php?action=culture");
            break;
        case R.id.culture_item_1:
            this.openTagCategory(this.getString(R.string.sliding_menu_feature), this.getString(R.string.sliding_menu_culture) + " "
                    + this.getString(R.string.sliding_menu_feature));
            break;
        case R.id.culture_item_2:
            this.openTagCategory(this.getString(R.string.sliding_menu_special_column), this.getString(R.string.sliding_menu_culture)
                    + " " + this.getString(R.string.sliding_menu_special_column));
            break;
        case R.id.culture_item_3:
            this.openTab(this.getString(R.string.sliding_menu_film));
            break;
        case R.id.culture_item_4:
            this.openTab(this.getString(R.string.sliding_menu_music));
            break;
        case R.id.culture_item_5:
            this.openTab(this.getString(R.string.sliding_menu_reading));
            break;
        case R.id.culture_item_6:
            this.openTab(this.getString(R.string.sliding_menu_site));
            break;
        case R.id.culture_item_7:
            this.openTab(this.getString(R.string.sliding_menu_art));
            break;
        case R.id.culture_item_8:
            this.openTab(this.getString(R.string.sliding_menu_weekend_suggest));
            break;
        case R.id.style_header:
            if (styleSubmenu.getVisibility() == View.GONE) {
                styleSubmenu.setVisibility(View.VISIBLE);
                styleArrow.setImageResource(R.drawable.daily_icon_minus);
                cultureSubmenu.setVisibility(View.GONE);
                cultureArrow.setImageResource(R.drawable.daily_icon_plus);
                newsSubmenu.setVisibility(View.GONE);
                newsArrow.setImageResource(R.drawable.daily_icon_plus);
                lifeSubmenu.setVisibility(View.GONE);
                lifeArrow.setImageResource(R.drawable.daily_icon_plus);
            } else {
                styleSubmenu.setVisibility(View.GONE);
                styleArrow.setImageResource(R.drawable.daily_icon_plus);
            }
            break;
        case R.id.style_title:
            this.openCategory(this.getString(R.string.sliding_menu_fashion),
                    "http://www.artnews.example/api_app_ios_300.php?action=style");
            break;
        case R.id.style_item_1:
            this.openTagCategory(this.getString(R.string.sliding_menu_feature), this.getString(R.string.sliding_menu_fashion) + " "
                    + this.getString(R.string.sliding_menu_feature));
            break;
        case R.id.style_item_2:
            this.openTagCategory(this.getString(R.string.sliding_menu_special_column), this.getString(R.string.sliding_menu_fashion)
                    + " " + this.getString(R.string.sliding_menu_special_column));
            break;
        case R.id.style_item_3:
            this.openTab(this.getString(R.string.sliding_menu_dress));
            break;
        case R.id.style_item_4: {
            this.openTab(this.getString(R.string.sliding_menu_cosmetology));
            break;
        }
        case R.id.style_item_5: {
            this.openTab(this.getString(R.string.sliding_menu_past));
            break;
        }
        case R.id.life_header:
            if (lifeSubmenu.getVisibility() == View.GONE) {
                lifeSubmenu.setVisibility(View.VISIBLE);
                lifeArrow.setImageResource(R.drawable.daily_icon_minus);
                styleSubmenu.setVisibility(View.GONE);
                styleArrow.setImageResource(R.drawable.daily_icon_plus);
                cultureSubmenu.setVisibility(View.GONE);
                cultureArrow.setImageResource(R.drawable.daily_icon_plus);
                newsSubmenu.setVisibility(View.GONE);
                newsArrow.setImageResource(R.drawable.daily_icon_plus);
            } else {
                lifeSubmenu.setVisibility(View.GONE);
                lifeArrow.setImageResource(R.drawable.daily_icon_plus);
            }
            break;
        case R.id.life_title: {
            this.openCategory(this.getString(R.string.sliding_menu_life),
                    "http://www.artnews.example/api_app_ios_300.php?action=life");
            break;
        }
        case R.id.life_item_1:
            this.openTagCategory(this.getString(R.string.sliding_menu_feature), this.getString(R.string.sliding_menu_life) + " "
                    + this.getString(R.string.sliding_menu_feature));
            break;
        case R.id.life_item_2:
            this.openTagCategory(this.getString(R.string.sliding_menu_special_column), this.getString(R.string.sliding_menu_life) + " "
                    + this.getString(R.string.sliding_menu_special_column));
            break;
        case R.id.life_item_3:
            this.openTagCategory(this.getString(R.string.sliding_menu_food), this.getString(R.string.sliding_menu_food)
                    + "%7C" + this.getString(R.string.sliding_menu_drink));
            break;
        case R.id.life_item_4:
            this.openTab(this.getString(R.string.sliding_menu_travel));
            break;
        case R.id.life_item_5:
            this.openTab(this.getString(R.string.sliding_menu_design));
            break;
        case R.id.life_item_6:
            this.openTab(this.getString(R.string.sliding_menu_car));
            break;
        case R.id.life_item_7:
            this.openTab(this.getString(R.string.sliding_menu_japan));
            break;
        case R.id.life_item_8:
            this.openTab(this.getString(R.string.sliding_menu_wineshop));
            break;
        case R.id.menu_prior: {
            new MenuAnimTask(this).execute(new Integer[] { 30 });
            handler.postDelayed(new PriorTabSwitch(this), 300L);
            break;
        }
        case R.id.menu_favorite: {
            new MenuAnimTask(this).execute(new Integer[] { 30 });
            handler.postDelayed(new FavoriteTabSwitch(this), 300L);
            break;
        }
        case R.id.menu_login: {
            new MenuAnimTask(this).execute(new Integer[] { 30 });
            handler.postDelayed(new LoginTabSwitch(this), 300L);
            break;
        }
        case R.id.menu_setting: {
            new MenuAnimTask(this).execute(new Integer[] { 30 });
            handler.postDelayed(new SwitchToSettingTab(this), 300L);
            break;
        }
        // Reads the search box here rather than from the editor action. Only an empty string is
        // refused, so a query of spaces still reaches search.
        case R.id.search_icon:
            String query = searchInput.getText().toString();
            if (!"".equals(query)) {
                search(query);
            } else {
                Toast toast = Toast.makeText(MainActivity_daily.this, R.string.can_not_be_null,
                        Toast.LENGTH_LONG);
                // The toast is centred on screen rather than shown in its default position.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws when the
        // feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (MyApp.isWideScreen()) {
            this.setContentView(R.layout.daily_activity_main_1280x720);
        } else {
            this.setContentView(R.layout.daily_activity_main);
        }
        // menuOpen is static and outlives earlier instances, so a new activity starts with the
        // menu marked closed.
        menuOpen = false;
        leftMenu = (LinearLayout) this.findViewById(R.id.left_menu);
        menuContent = (LinearLayout) this.findViewById(R.id.menu_content);
        slidingView = (SlidingView) this.findViewById(R.id.sliding_view);
        slidingContent = (View) this.findViewById(R.id.sliding_content);
        // The home page is the first child activity and gets the id "home". The decor view goes in
        // at index 0, where search and the delayed runnables later replace the content.
        currentView = this.getLocalActivityManager()
                .startActivity("home", new Intent(this, HomePageAct.class)).getDecorView();
        slidingView.addView(currentView, 0);
        slidingView.setCallback(new SlidingMenuCallback(this));
        slidingView.setOnTouchListener(this);
        // gestureListener is a field initializer further down the class, but instance initializers
        // run before onCreate, so it is already set here.
        gestureDetector = new GestureDetector(gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        // For example, a screen width of 720 gives a maxMargin of 480, which is both the menu
        // width and the greatest left margin for the content.
        maxMargin = MyApp.screenWidth * 2 / 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftMenu
                .getLayoutParams();
        layoutParams.width = maxMargin;
        leftMenu.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) menuContent.getLayoutParams();
        // The content is 10 pixels wider than the screen, which pairs with the -10 margin floor in
        // doScrolling.
        layoutParams.width = MyApp.screenWidth + 10;
        menuContent.setLayoutParams(layoutParams);
        // slidingView's parent is a LinearLayout, unlike the two RelativeLayout children above, so
        // a different params class is cast. A layout with another parent type would throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams1 = (android.widget.LinearLayout.LayoutParams) slidingView
                .getLayoutParams();
        layoutParams1.width = MyApp.screenWidth;
        slidingView.setLayoutParams(layoutParams1);

        searchIcon = (ImageView) this.findViewById(R.id.search_icon);
        searchIcon.setOnClickListener(this);
        searchInput = (EditText) this.findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        homeItem = (TextView) this.findViewById(R.id.menu_home);
        homeItem.setOnClickListener(this);

        hotspotItem = (TextView) this.findViewById(R.id.menu_hotspot);
        hotspotItem.setOnClickListener(this);

        dailySuggestItem = (TextView) this.findViewById(R.id.menu_daily_suggest);
        dailySuggestItem.setOnClickListener(this);

        galleryItem = (TextView) this.findViewById(R.id.menu_gallery);
        galleryItem.setOnClickListener(this);

        activitySuggestItem = (TextView) this.findViewById(R.id.menu_activity_suggest);
        activitySuggestItem.setOnClickListener(this);

        newsTitle = (TextView) this.findViewById(R.id.news_title);
        newsTitle.setOnClickListener(this);

        newsHeader = (RelativeLayout) this.findViewById(R.id.news_header);
        newsHeader.setOnClickListener(this);

        newsArrow = (ImageView) this.findViewById(R.id.news_arrow);

        newsSubmenu = (LinearLayout) this.findViewById(R.id.news_submenu);

        newsItemOne = (TextView) this.findViewById(R.id.news_item_1);
        newsItemOne.setOnClickListener(this);

        newsItemTwo = (TextView) this.findViewById(R.id.news_item_2);
        newsItemTwo.setOnClickListener(this);

        newsItemThree = (TextView) this.findViewById(R.id.news_item_3);
        newsItemThree.setOnClickListener(this);

        newsItemFour = (TextView) this.findViewById(R.id.news_item_4);
        newsItemFour.setOnClickListener(this);

        newsItemFive = (TextView) this.findViewById(R.id.news_item_5);
        newsItemFive.setOnClickListener(this);

        newsItemSix = (TextView) this.findViewById(R.id.news_item_6);
        newsItemSix.setOnClickListener(this);

        newsItemSeven = (TextView) this.findViewById(R.id.news_item_7);
        newsItemSeven.setOnClickListener(this);

        cultureTitle = (TextView) this.findViewById(R.id.culture_title);
        cultureTitle.setOnClickListener(this);

        cultureHeader = (RelativeLayout) this.findViewById(R.id.culture_header);
        cultureHeader.setOnClickListener(this);

        cultureArrow = (ImageView) this.findViewById(R.id.culture_arrow);

        cultureSubmenu = (LinearLayout) this.findViewById(R.id.culture_submenu);

        cultureItemOne = (TextView) this.findViewById(R.id.culture_item_1);
        cultureItemOne.setOnClickListener(this);

        cultureItemTwo = (TextView) this.findViewById(R.id.culture_item_2);
        cultureItemTwo.setOnClickListener(this);

        cultureItemThree = (TextView) this.findViewById(R.id.culture_item_3);
        cultureItemThree.setOnClickListener(this);

        cultureItemFour = (TextView) this.findViewById(R.id.culture_item_4);
        cultureItemFour.setOnClickListener(this);

        cultureItemFive = (TextView) this.findViewById(R.id.culture_item_5);
        cultureItemFive.setOnClickListener(this);

        cultureItemSix = (TextView) this.findViewById(R.id.culture_item_6);
        cultureItemSix.setOnClickListener(this);

        cultureItemSeven = (TextView) this.findViewById(R.id.culture_item_7);
        cultureItemSeven.setOnClickListener(this);

        cultureItemEight = (TextView) this.findViewById(R.id.culture_item_8);
        cultureItemEight.setOnClickListener(this);

        styleTitle = (TextView) this.findViewById(R.id.style_title);
        styleTitle.setOnClickListener(this);

        styleHeader = (RelativeLayout) this.findViewById(R.id.style_header);
        styleHeader.setOnClickListener(this);

        styleArrow = (ImageView) this.findViewById(R.id.style_arrow);

        styleSubmenu = (LinearLayout) this.findViewById(R.id.style_submenu);

        styleItemOne = (TextView) this.findViewById(R.id.style_item_1);
        styleItemOne.setOnClickListener(this);

        styleItemTwo = (TextView) this.findViewById(R.id.style_item_2);
        styleItemTwo.setOnClickListener(this);

        styleItemThree = (TextView) this.findViewById(R.id.style_item_3);
        styleItemThree.setOnClickListener(this);

        styleItemFour = (TextView) this.findViewById(R.id.style_item_4);
        styleItemFour.setOnClickListener(this);

        styleItemFive = (TextView) this.findViewById(R.id.style_item_5);
        styleItemFive.setOnClickListener(this);

        lifeTitle = (TextView) this.findViewById(R.id.life_title);
        lifeTitle.setOnClickListener(this);

        lifeHeader = (RelativeLayout) this.findViewById(R.id.life_header);
        lifeHeader.setOnClickListener(this);

        lifeArrow = (ImageView) this.findViewById(R.id.life_arrow);

        lifeSubmenu = (LinearLayout) this.findViewById(R.id.life_submenu);

        lifeItemOne = (TextView) this.findViewById(R.id.life_item_1);
        lifeItemOne.setOnClickListener(this);

        lifeItemTwo = (TextView) this.findViewById(R.id.life_item_2);
        lifeItemTwo.setOnClickListener(this);

        lifeItemThree = (TextView) this.findViewById(R.id.life_item_3);
        lifeItemThree.setOnClickListener(this);

        lifeItemFour = (TextView) this.findViewById(R.id.life_item_4);
        lifeItemFour.setOnClickListener(this);

        lifeItemFive = (TextView) this.findViewById(R.id.life_item_5);
        lifeItemFive.setOnClickListener(this);

        lifeItemSix = (TextView) this.findViewById(R.id.life_item_6);
        lifeItemSix.setOnClickListener(this);

        lifeItemSeven = (TextView) this.findViewById(R.id.life_item_7);
        lifeItemSeven.setOnClickListener(this);

        lifeItemEight = (TextView) this.findViewById(R.id.life_item_8);
        lifeItemEight.setOnClickListener(this);

        priorItem = (TextView) this.findViewById(R.id.menu_prior);
        priorItem.setOnClickListener(this);

        favoriteItem = (TextView) this.findViewById(R.id.menu_favorite);
        favoriteItem.setOnClickListener(this);

        loginItem = (TextView) this.findViewById(R.id.menu_login);
        loginItem.setOnClickListener(this);

        settingItem = (TextView) this.findViewById(R.id.menu_setting);
        settingItem.setOnClickListener(this);

        storageHelper = new SettingsStore(MainActivity_daily.this);
        SharedPreferences firstSharedPreferences = getSharedPreferences("firstsp",
                Context.MODE_PRIVATE);
        // A missing flag counts as a first launch.
        boolean firstLaunch = firstSharedPreferences.getBoolean("first_flag", true);
        // 版本号
        String version = null;
        PackageManager packageManager;
        PackageInfo packageInfo;
        if (firstLaunch) {// 首次登录
            packageManager = this.getPackageManager();
            try {
                packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            // Records both the flag and the installed version, so the next launch takes the
            // version comparison branch. If the version lookup failed, the version is still null
            // here.
            firstSharedPreferences.edit().putBoolean("first_flag", false).putString("first_version", version)
                    .commit();
            // Opens the menu fully as a preview, and SlideMenuCloseRunnable is posted to close it
            // 2 seconds later.
            new SlideMenuTask(MainActivity_daily.this).execute(new Integer[] { maxMargin });
            handler.postDelayed(new SlideMenuCloseRunnable(this), 2000L);
        } else {// 非首次登录
            packageManager = this.getPackageManager();
            try {
                packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            // When the stored version differs from the installed one, the new version is saved and
            // the same preview runs once.
            String lastVersion = firstSharedPreferences.getString("first_version", "");
            if (!lastVersion.equals(version)) { // 如果版本号不一样
                firstSharedPreferences.edit().putString("first_version", version).commit();
                new SlideMenuTask(MainActivity_daily.this).execute(new Integer[] { maxMargin });
                handler.postDelayed(new SlideMenuCloseRunnable(this), 2000L);
            }
        }

        configLoader = new JsonParser();
        // FavoriteManager shares this handler and parser, and syncFavorites is started before the
        // broadcast receiver is registered.
        categoryPresenter = new FavoriteManager(this, configLoader, handler);
        categoryPresenter.syncFavorites();
        // The receiver is created only once per instance, so registering again would reuse the
        // same object.
        if (menuReceiver == null) {
            menuReceiver = new MainActionReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.sliding.menu.clicked");
        intentFilter.addAction("action.show.login.view");
        intentFilter.addAction("action.show.main.view");
        intentFilter.addAction("action.show.sub.category.view");
        intentFilter.addAction("action.show.category.view");
        // Registered for the five listed actions and unregistered in onDestroy. Both calls must
        // stay paired.
        this.registerReceiver(menuReceiver, intentFilter);
        // sessionState is created before the update thread starts, so CheckUpdateRunnable and
        // onRestart find it already set.
        sessionState = new UpdateChecker();
        new Thread(new CheckUpdateRunnable(this)).start();

        com.umeng.a.a_2.b(MainActivity_daily.this, "Application");
        com.google.analytics.tracking.android.p.a().a((Context) this);
        com.google.analytics.tracking.android.p.b().a("Application", "应用使用", "应用启动");
        // Set as the last step of startup.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate, before the superclass tears the
        // activity down.
        this.unregisterReceiver(menuReceiver);
        super.onDestroy();
    }

    long startTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is intercepted. Key repeats and all other keys go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            new AlertDialog.Builder(MainActivity_daily.this)
                    .setTitle("退出应用")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton(R.string.ok,
                            new ExitAppClickListener(MainActivity_daily.this))
                    .setNegativeButton(R.string.cancel,
                            new CancelDialogListener(MainActivity_daily.this)).show();
            // the dialog decides whether to exit
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.a_2.a(MainActivity_daily.this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The activity finishes on return only if a dialog exists and has been dismissed.
        // Otherwise it resumes as normal.
        if (sessionState.dialog != null && sessionState.dialog.dismissed) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.a_2.b(MainActivity_daily.this);
        // Moves focus onto the search icon on every resume.
        searchIcon.requestFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Raw screen coordinates used by onTouch. A value of 0 marks a coordinate not yet recorded,
     * and each move checks for it.
     */
    float currentX = 0;

    float currentY = 0;

    float downX = 0;

    float lastY = 0;

    float lastX = 0;

    float prevX = 0;

    /**
     * Timestamps in milliseconds. A move is applied only when more than 10 ms have passed since
     * the last applied one.
     */
    long moveTime = 0;

    long lastMoveTime = 0;

    /**
     * Built when the instance is created and handed to the GestureDetector in onCreate.
     */
    GestureDetector.OnGestureListener gestureListener = new MainGestureListener(this);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every action is consumed. ACTION_DOWN starts a drag, ACTION_MOVE applies throttled
        // steps, and ACTION_UP settles the menu and clears the drag state.
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP: {
            DailyLog.debug("MainActivity_daily onTouch ACTION_UP: x:" + event.getRawX() + " y:"
                    + event.getRawY());
            if (velocityTracker != null) {

                VelocityTracker velocityTracker = this.velocityTracker;

                // The units argument of 1000 gives velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                // 横向的速度
                velocityX = (int) velocityTracker.getXVelocity();
                DailyLog.debug("MainActivity_daily onTouch velocityX=" + velocityX);
                // A release counts as fast only if the speed exceeds 100 px/s in either direction
                // and the finger moved more than 20 px overall.
                if (velocityX > 100 || velocityX < -100) {
                    // lastX is set at touch down and only filled on a move if it is still 0, so
                    // this measures the whole drag rather than the last step.
                    if (Math.abs(lastX - event.getRawX()) > 20) {
                        closeScroll(true);
                    } else {
                        closeScroll(false);
                    }
                } else {
                    closeScroll(false);
                }
                // Recycling returns the tracker, and nulling the field makes the next gesture
                // obtain a fresh one.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
            } else {
                closeScroll(false);
            }

            // Resetting to 0 marks these values as unset for the next gesture, which the checks
            // under ACTION_MOVE rely on.
            lastX = 0;
            downX = 0;
            currentX = 0;
            break;
        }
        case MotionEvent.ACTION_DOWN: {
            DailyLog.debug("MainActivity_daily onTouch ACTION_DOWN: x:" + event.getRawX() + " y:"
                    + event.getRawY());
            // Both the drag origin and the overall start point come from this position.
            // scrollDistance and scrolling are reset so that closeScroll and doScrolling start
            // from a clean step.
            downX = event.getRawX();
            lastX = event.getRawX();
            lastMoveTime = System.currentTimeMillis();
            scrollDistance = 0f;
            scrolling = false;
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            currentX = event.getRawX();
            currentY = event.getRawY();
            // Fills the start point when no ACTION_DOWN recorded it.
            if (lastX == 0) {
                lastX = currentX;
            }
            moveTime = System.currentTimeMillis();
            // With no drag origin, this move only seeds the origin and the time, and returns
            // without scrolling. A move at raw x 0 also takes this path.
            if (downX == 0) {
                downX = currentX;
                lastMoveTime = moveTime;
                break;
            }
            // Steps arriving within 10 ms of the last applied one are skipped. Their distance is
            // not lost, because downX keeps the old position until the next applied step.
            if (moveTime - lastMoveTime > 10) {
                DailyLog.debug("MainActivity_daily onTouch ACTION_MOVE: x:" + downX + " y:"
                        + lastY + "  x:" + currentX + " y:" + currentY + " distance:"
                        + (currentX - downX));
                // The step is measured from the last applied position, and downX then moves up to
                // currentX. For example, a downX of 100 with a currentX of 130 calls
                // doScrolling(-30), and the next step starts from 130.
                doScrolling(downX - currentX);
                lastMoveTime = moveTime;
                downX = currentX;
            }
            // The tracker is created on the first move, so the down event itself is never added to
            // it.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();

            }
            velocityTracker.addMovement(event);
            break;
        }
        }
        // Returning true keeps the whole gesture on this listener, so the sliding view's own touch
        // handling never sees these events.
        return true;

    }

}
