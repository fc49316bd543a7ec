/*
 * Builds an article-list page inside the shared flipper: a pull-to-refresh list with a title or
 * cover header, a settings button and a flip-back trigger. Sections of type store_url show stored
 * items and check for updates in a separate runnable. All other types add a loading footer, a
 * paging scroll listener and a PageLoadThread. updateData fetches the type URL; when the JSON
 * differs from the last applied response, it parses it, rebuilds the adapter via setupAdapter,
 * caches the JSON and refreshes matching stored entries. setupAdapter registers the adapter in
 * MyApp.list and posts a list refresh to the handler.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.cache2.DisplayHelper;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.ui.phone.adapter.ArticleListAdapter;
import com.mediapad.mmutils.MmUtils;

import java.util.List;

public final class ProductListSection
        implements Startable
{
    public ProductListSection(Context context, CacheRow sectionInfo, MyViewFlipper flipView,
                    Handler handler, boolean... hideSettings)
    {
        // fadeIn is created by its field initializer, which runs before this constructor body, so
        // it already exists here.
        this.fadeIn.setDuration(700L);
        this.fadeOut = new AlphaAnimation(1.0F, 0.0F);
        this.fadeOut.setDuration(700L);

        this.helper = new DisplayHelper(context);
        this.context = context;
        this.flipper = flipView;
        this.handler = handler;
        this.parser = new JsonParser();
        this.networkChecker = new NetworkChecker(context);
        this.type = sectionInfo.path;
        this.sectionInfo = sectionInfo;
        this.category = sectionInfo.url;

        // Title choice: a null or blank category uses content as the literal title. Otherwise
        // content names a string resource, and null content gives an empty title.
        if ((this.category == null) || (this.category.trim().equals(""))) {
            this.title = sectionInfo.content;
        }
        else if (sectionInfo.content == null) {
            this.title = "";
        }
        else {
            this.title = context.getString(ResourceUtil.getStringId(sectionInfo.content));
        }

        this.footerText = context.getString(R.string.mm_loading);

        this.inflater = LayoutInflater.from(context);

        // Only the number of trailing arguments matters. Passing false still hides the flip
        // trigger, and passing nothing leaves it visible.
        if (hideSettings.length > 0) {
            this.hideSettings = true;
        }

        this.rootView = (RelativeLayout) this.inflater.inflate(R.layout.product_list, null);
        this.flipper.addView(this.rootView);

        headerView = this.rootView.findViewById(R.id.mmHead);
        listView = ((PullToRefreshListView) this.rootView
                        .findViewById(R.id.mmPullToRefreshListView));
        listView.headerView = headerView;

        titleView = ((TextView) this.rootView.findViewById(R.id.mmTitleBar));
        coverView = ((ImageView) this.rootView
                        .findViewById(R.id.mmSectionCoverImageView));
        // Unless the title equals the vdplus string, the cover image is hidden and the text title
        // is shown instead.
        if ((this.sectionInfo != null) && (!this.context.getString(R.string.vdplus).equals(title))) {
            this.coverView.setVisibility(View.GONE);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        listView.setOnRefreshListener(new RefreshListener(this));

        settingsButton = ((ImageButton) this.rootView.findViewById(R.id.settingsImageButton));
        settingsButton.setOnClickListener(new SettingClickListener2(this));

        flipTrigger = this.rootView.findViewById(R.id.frontPageButton);
        if (this.hideSettings) {
            flipTrigger.setVisibility(View.GONE);
        }

        // The listener is attached even when the trigger is hidden. A GONE view cannot be clicked,
        // so in that case it has no effect.
        this.flipTrigger.setOnClickListener(new FlipClickListener(this));

        container = ((LinearLayout) this.rootView
                        .findViewById(R.id.LinearLayout_main_content));

        // The right-pushing pair is kept in slideInAnim/slideOutAnim. The left-pushing pair
        // inAnim/outAnim is the one FlipClickListener uses.
        slideInAnim = AnimationUtils.loadAnimation(this.context, R.anim.push_rigth_in2);
        slideOutAnim = AnimationUtils.loadAnimation(this.context, R.anim.push_rigth_out2);

        inAnim = AnimationUtils.loadAnimation(this.context, R.anim.push_left_in2);
        outAnim = AnimationUtils.loadAnimation(this.context, R.anim.push_left_out2);

        listView.setCacheColorHint(Color.TRANSPARENT);
        // store_url是收藏
        if (!this.type.equals("store_url")) {

            footerLayout = ((RelativeLayout) this.inflater.inflate(R.layout.pull_to_refresh_footer,
                            null));
            this.footerLabel = ((TextView) this.footerLayout
                            .findViewById(R.id.pull_to_refresh_footer_label));

            int footerHeight = DisplayHelper.dipToPx(50f);
            AbsListView.LayoutParams footerParams = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, footerHeight);

            footerLayout.setLayoutParams(footerParams);
            listView.addFooterView(footerLayout);

            // The load thread and the paging scroll listener are created only for non-store types,
            // so loadThread stays null for store_url.
            this.loadThread = new PageLoadThread(this);
            listView.setOnScrollListener(new PagedScrollLoader(this));
        }
    }

    Context context;
    Animation inAnim;
    Animation outAnim;
    MyViewFlipper flipper;
    private ImageView coverView;
    private TextView titleView;
    ArticleListAdapter adapter;
    Handler handler;
    PullToRefreshListView listView;
    JsonParser parser;
    private ImageButton settingsButton;
    private View flipTrigger;
    LinearLayout container;
    View headerView;
    private LayoutInflater inflater;
    NetworkChecker networkChecker;
    int page = 2;
    private boolean hideSettings = false;
    RelativeLayout footerLayout;
    TextView footerLabel;
    List items;
    String footerText;
    /**
     * The last network response applied by updateData. It stays null until updateData first
     * receives a non-null response.
     */
    String lastKey = null;
    /**
     * Null for store_url sections. For other types it is started at most once, through start2().
     */
    Thread loadThread;
    private String category;
    private Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
    private Animation fadeOut;
    private DisplayHelper helper;
    private View rootView;
    private CacheRow sectionInfo;
    Animation slideInAnim;
    Animation slideOutAnim;
    private String title;
    String type;


    @Override
    public void start2()
    {
        // Store sections start a new update-check thread on every start2 call, unlike the single
        // load thread used by other types.
        if (this.type.equals("store_url")) {
            new Thread(new CheckUpdateRunnable(this)).start();
            listView.setOnScrollListener(new ScrollAnimator(this));
        }
        else
        {
            if ((this.loadThread != null)
                            && (this.loadThread.getState().equals(Thread.State.NEW)))
                this.loadThread.start();
        }
        // Refreshes whatever adapter already exists, so a page that is started again redraws data
        // loaded earlier.
        if (this.adapter != null)
            this.adapter.notifyDataSetChanged();
    }

    /**
     * Blocks on HttpUtil.httpGet for the type URL. A null response leaves items, the cache and
     * lastKey untouched.
     */
    final void updateData()
    {
        Context context = this.context;
        String networkJson = HttpUtil.httpGet(this.type);
        if (networkJson != null) {
            // Reprocessing is skipped only when the trimmed lastKey equals the new response. The
            // response itself is not trimmed, so a response with surrounding whitespace is always
            // reprocessed.
            if ((this.lastKey == null)
                            || ((this.lastKey != null) && (!this.lastKey
                                            .trim().equals(networkJson))))
            {
                this.items = this.parser.parseArticleList(networkJson);
                setupAdapter();

                // The cache write and the stored-items update share one hold of dbLock, so no
                // other locked DAO use can interleave with them.
                synchronized (MmUtils.dbLock)
                {
                    JsonCacheDao cacheDao = new JsonCacheDao(false);
                    cacheDao.saveJson(this.type, networkJson);
                    cacheDao.close();
                    //更新收藏列表里的记录
                    try {
                        if ((this.items != null) && (!this.items.isEmpty())) {
                            MyStoreDao myStoreDao = new MyStoreDao(false);
                            // For each fetched article already stored under the same URL, the
                            // stored copy is overwritten when the fetched title, trimmed, differs
                            // from the stored title.
                            for (int i = 0; i < this.items.size(); i++) {
                                Article item = (Article) this.items.get(i);
                                if (myStoreDao.existsByUrl(item.getUrl())) {
                                    Article article = myStoreDao.findByUrl(item
                                                    .getUrl());
                                    if ((item.getTitle() != null)
                                                    && (article.getTitle() != null)
                                                    // 修改收藏列表项
                                                    && (!item.getTitle().trim()
                                                                    .equals(article.getTitle()))) {
                                        myStoreDao.save(item);
                                    }
                                }
                            }
                            myStoreDao.close();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Recorded after parsing, whether or not the parse produced any items.
                this.lastKey = networkJson;
            }
        }
    }

    /**
     * Does nothing for a null or empty item list, which leaves the previous adapter in place.
     */
    final void setupAdapter()
    {
        if ((this.items != null) && (!this.items.isEmpty())) {

            // Categories feature and hot, in any letter case, get an adapter wired to
            // ItemSelectListener. All others use the plain constructor.
            if ((this.category != null)
                            && ((this.category.equalsIgnoreCase("feature")) || (this.category
                                            .equalsIgnoreCase("hot"))))
            {
                this.adapter = new ArticleListAdapter(new ItemSelectListener(this), this.context, this.items,
                                this.listView, this.handler, this.type);
            }
            else
            {
                this.adapter = new ArticleListAdapter(this.context, this.items, this.listView, this.handler, this.type);
            }

            // A fresh adapter is built on every call, so this check only stops the same instance
            // from being added twice.
            if (!MyApp.list.contains(this.adapter))
            {
                MyApp.list.add(this.adapter);
            }

            // Posting moves the list update onto the handler's thread, whichever thread built the
            // adapter.
            this.handler.post(new RefreshListRunnable(this));
        }
    }

}
