/*
 * Builds one home-screen magazine section inside the shared flipper: a header with title, refresh
 * button and optional flip control, plus an item gallery with a loading view. Background threads
 * fill items and galleryAdapter, then post tasks to handler that swap the loading view for the
 * gallery. The listeners created here read those same package-private fields back. start2() begins
 * the initial cache-first load, while the refresh button starts a network-only reload.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.view.gallery.D3Gallery;
import cn.com.mm.ui.phone.view.gallery.MagazineGalleryAdapter;

import java.util.List;

public final class HomeSectionView implements Startable
{
    public HomeSectionView(Context context, CacheRow sectionInfo, MyViewFlipper flipView, Handler handler,
                    boolean flipBackEnabled)
    {
        this.context = context;
        this.cacheKey = sectionInfo.path;
        // The section's content names a string resource. cacheKey (the path) serves both as the
        // cache key and as the URL that the load threads fetch.
        this.title = context.getString(ResourceUtil.getStringId(sectionInfo.content));
        this.flipper = flipView;
        this.handler = handler;
        this.parser = new JsonParser();
        this.autoStart = flipBackEnabled;
        LayoutInflater inflater = LayoutInflater.from(context);

        inAnimation = AnimationUtils.loadAnimation(context, R.anim.push_left_in2);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.push_left_out2);

        View mainLayout = inflater.inflate(R.layout.magazine_home, null);
        // The inflated page is added as a new child of the flipper, so the order of construction
        // decides its index among the flipper's pages.
        flipper.addView(mainLayout);

        LinearLayout section = (LinearLayout) mainLayout
                        .findViewById(R.id.mm_magazine_home_section_container);
        View header = inflater.inflate(R.layout.section_header, null);
        section.addView(header);
        TextView title = (TextView) header.findViewById(R.id.titleTextView);
        title.setText(this.title);
        View refresh = header.findViewById(R.id.refreshImageButton);
        refresh.setOnClickListener(new RefreshClickListener(this));

        View flipSection = header.findViewById(R.id.section_flip);

        // Only when flip-back is enabled does the header's flip control get a listener. Otherwise
        // it is taken out of the layout entirely with GONE.
        if (flipBackEnabled) {
            flipSection.setVisibility(View.VISIBLE);
            flipSection.setOnClickListener(new FlipBackClickListener(this));
        }
        else
        {
            flipSection.setVisibility(View.GONE);
        }

        loadingView = mainLayout.findViewById(R.id.mm_magazine_home_loadingView);
        itemGallery = (D3Gallery) mainLayout.findViewById(R.id.mm_magazine_home_items_gallery);
        titleTextView = (TextView) mainLayout.findViewById(R.id.mm_magazine_home_title_textview);
        subtitleTextView = (TextView) mainLayout.findViewById(R.id.mm_magazine_home_subtitle_textview);
        // Both gallery listeners look items up by position, so they depend on a load thread having
        // set items before the gallery receives an adapter.
        itemGallery.setOnItemClickListener(new MagazineItemClickListener(this));
        itemGallery.setOnItemSelectedListener(new ItemSelectedListener(this));

        // The thread is created once here but only started from start2().
        loadThread = new SectionLoadThread(this);
    }

    Context context;
    String cacheKey;
    private String title;
    MyViewFlipper flipper;
    Handler handler;
    JsonParser parser;
    private boolean autoStart;
    /**
     * Written by the load threads and read by the gallery listeners. The listeners cast its
     * entries to CategoryItem.
     */
    List items;
    Animation inAnimation;
    Animation outAnimation;
    D3Gallery itemGallery;
    TextView titleTextView;
    TextView subtitleTextView;
    MagazineGalleryAdapter galleryAdapter;
    private Thread loadThread;
    View loadingView;

    @Override
    public void start2() {
        // A Thread can be started only once, so it is started only while still NEW. Repeated
        // start2() calls are then harmless.
        if(loadThread!=null && loadThread.getState().equals(Thread.State.NEW)) {
            loadThread.start();
        }
    }
}
