/*
 * Shows the pictures of one album in a swipeable pager, with a title, a scrolling description and
 * a button bar. onCreate reads the album from the launching intent, either as a serialized
 * AlbumBean or rebuilt from plain title and url extras. It then lays out the text views in code
 * and starts PicSingleLoadThread. setupPager turns the loaded pics into picUrls and a
 * PicPagerAdapter. The buttons open PicThumbAct or DailyEntryActivity for a result, and
 * onActivityResult moves the pager to the page either screen reports back.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.AlbumBean;
import cn.com.mm.bean.Article;
import cn.com.mm.bean.ImageItem;
import cn.com.mm.cache2.DisplayHelper;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.log.Logger;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.daily.adapter.PicPagerAdapter;
import cn.com.mm.ui.daily.share.ShareDialog;
import cn.com.mm.ui.daily.view.DailyTouchView;
import cn.com.mm.ui.pad.view.ViewPagerExt;
import com.umeng.a.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PicSingleAct extends Activity implements View.OnClickListener
{
	public static int requestCode = 201;

	private DailyTouchView touchView;
	private DisplayHelper dimenHelper;

	/**
	 * Read from the "entry_to_pic" extra; when true, the entry button stays enabled and only
	 * closes this screen.
	 */
	private boolean entryMode = false;

	/**
	 * Read from the "flag" extra; the entry button opens the article only when this is true.
	 */
	private boolean fromList;

	/**
	 * Page asked for by the "pic_index" extra, or 0 when that extra is absent.
	 */
	int startIndex;
	private ImageLoader dataCache;
	DisplayMetrics screenMetrics;

	/**
	 * Passed to the share dialog. It comes from the album's article, or from the "linkid" extra
	 * when the album is rebuilt from plain extras.
	 */
	private String linkId;
	private int screenWidth;
	public int screenHeight;
	Configuration orientationConfig;
	RelativeLayout root;

	TextView titleView, descView;
	private ImageView entryButton;
	private View backButton, thumbButton, shareButton, playButton, divider;

	NetworkChecker activityHelper;

	ViewPagerExt pager;
	PicPagerAdapter pagerAdapter;

	ProgressBar loadingBar;
	private ProgressBar thumbProgress;

	List pics = new ArrayList();
	Handler handler = new Handler();
	JsonParser loader = new JsonParser();

	AlbumBean article;
	String pageTitle;

	/**
	 * Request code used to start PicThumbAct; onActivityResult compares against it to take the
	 * chosen page.
	 */
	public int requestThumb = 0;
	/**
	 * Filled by setupPager in the order of pics, so url i matches pager page i; handed to
	 * PicThumbAct as its grid source.
	 */
	public ArrayList picUrls = new ArrayList();
	public boolean showControls = false;
	/**
	 * The share button reads currentIndex as the shown page and ignores it when it falls outside
	 * pics.
	 */
	int statusBarHeight, currentIndex = 0;

	private Animation slideInTopAnim, slideOutTopAnim, slideInBottomAnim, slideOutBottomAnim, fadeInAnim, fadeOutAnim;
	
	// collects the picture urls and attaches the pager adapter
	final void setupPager()
	{
		// Cleared first, so repeated calls do not append duplicate urls. With no pics, the pager
		// keeps whatever adapter and listeners it had before.
		picUrls.clear();
		if (pics != null && !pics.isEmpty())
		{
			Iterator iter = pics.iterator();
			while (iter.hasNext())
			{
				ImageItem pic = (ImageItem) iter.next();
				String url = pic.getUrl();
				picUrls.add(url);
			} // end while

			// The page listener, the touch listener and the PicSingleUpdater post are set up only
			// after the adapter exists.
			pagerAdapter = new PicPagerAdapter(PicSingleAct.this, pics, pager, handler, new PicSingleAdapterListener(this)); 

			pager.setOnPageChangeListener(pageChangeListener);
			pager.setOnTouchListener(new PicSingleTouchBlocker(this)); 
			handler.post(new PicSingleUpdater(this));
		} // end if
	} // end setupPager

	/**
	 * Built as a field initializer, so it already exists at construction, before onCreate or
	 * setupPager can attach it.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PicSinglePageListener(this); 

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		return super.dispatchTouchEvent(event);
	} // end dispatchTouchEvent

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The thumbnail screen returns the chosen page index as resultCode, the article screen as
		// the "pic_index" of its data (closing it returns none).
		if (requestCode == requestThumb)
		{
			// Out-of-range codes leave the page unchanged, including the RESULT_OK (-1) that
			// PicThumbAct returns on back. Passing false jumps to the page without a scroll
			// animation.
			if (resultCode >= 0 && resultCode < pics.size())
			{
				pager.setCurrentItem(resultCode, false);
			} // end if
		} else if (requestCode == DailyEntryActivity.requestCode && data != null)
		{
			// A missing extra gives -1, which the range check rejects.
			int index = data.getIntExtra("pic_index", -1);
			if (index >= 0 && index < pics.size())
			{
				pager.setCurrentItem(index, false);
			} // end if
		} // end if
	} // end onActivityResult

	@Override
	public void onClick(View view)
	{
		if (view == backButton)
		{
			// Uses the same exit animation as the back key in onKeyDown.
			this.finish();
			this.overridePendingTransition(R.anim.fade_out, R.anim.slide_out_right);
		} else if (view == thumbButton)
		{
			// open the thumbnail grid
			if (picUrls != null && !picUrls.isEmpty())
			{
				String title = article.getTitle();
				Intent intent = new Intent(this, PicThumbAct.class);
				Bundle bundle = new Bundle();
				// The url list travels under PicThumbAct's class name as key, the same key
				// PicThumbAct reads back.
				bundle.putStringArrayList(PicThumbAct.class.getName(), picUrls);
				bundle.putString("title", title);
				intent.putExtras(bundle);

				startActivityForResult(intent, requestThumb);
				this.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
			} // end if
		} else if (view == entryButton)
		{
			// go back to the article or open it
			if (entryMode)
			{
				this.finish();
				this.overridePendingTransition(R.anim.fade_out, R.anim.slide_out_right);
			} else if (article != null && fromList)
			{
				Article arti = article.getArticle();
				if(arti != null)
				{
					String link = arti.getLink();
					if (link != null && !link.equals(""))
					{
						Intent intent = new Intent(this, DailyEntryActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("url", link);
						Article.class.getName();
						String feedId = arti.getFeedId();
						String feedTitle = arti.getFeedTitle();
						if(feedId != null && feedTitle != null)
						{
							arti.setFeedId(feedId);
							arti.setFeedTitle(feedTitle);
						}
						
						// The article screen gets a one-item list at index 0. It is started with
						// DailyEntryActivity.requestCode so that its "pic_index" result reaches
						// onActivityResult.
						bundle.putInt("pageIndex", 0);
						ArrayList subArticles = new ArrayList();
						subArticles.add(arti);
						bundle.putSerializable("article_list", subArticles);
						bundle.putString("BACK_TEXT", getString(R.string.picture_story));
						bundle.putBoolean("pic_to_entry", true);
						intent.putExtras(bundle);

						startActivityForResult(intent, DailyEntryActivity.requestCode);
						this.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
					} // end if
				}
			} // end if
		} else if (view == shareButton)
		{ // share the current picture
			String shareImageUrl = null;
			String textContent = null;
			// Shares only when currentIndex points at a non-null item; the image url is passed as
			// both image arguments of setShareContent.
			if (pics != null && currentIndex >= 0 && currentIndex < pics.size())
			{
				if (pics.get(currentIndex) != null)
				{
					shareImageUrl = ((ImageItem) pics.get(currentIndex)).getImageUrl();
					if (article == null)
					{
						textContent = "\u5206\u4eab\u56fe\u7247";
					} else
					{
						textContent = ((ImageItem) pics.get(currentIndex)).getContent();
					} // end if-else

					ShareDialog dialog = new ShareDialog(this);
					dialog.setShareContent(textContent, shareImageUrl, shareImageUrl, 1, linkId);
				} // end if
			} // end if

		} else if (view == playButton)
		{
			// Each click starts its own thread running PicSingleImageDownloader.
			new Thread(new PicSingleImageDownloader(this)).start();
		} // end if-else if
	} // onClick

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Keeps the latest configuration and logs one of two messages chosen by orientation; no
		// layout is redone here.
		orientationConfig = newConfig;
		if (this.orientationConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			Logger.logError("\u5f53\u524d\u5c4f\u5e55\u4e3a\u6a2a\u5c4f");
		} else
		{
			Logger.logError("\u5f53\u524d\u5c4f\u5e55\u4e3a\u7ad6\u5c4f");
		} // end if-else

	} // end onConfigurationChanged

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(MyApp.isWideScreen())
			setContentView(R.layout.pic_single_h);
		else
			setContentView(R.layout.pic_single);

		// slide and fade animations
		int SHOWTIME = 150, disAppear = -1, appear = 1, zero = 0;
		int FADETIME = 700;
		
		// Type 1 is Animation.RELATIVE_TO_SELF, so values are multiples of the view's own size,
		// and X stays at 0. slideInTopAnim moves Y from -1 (one own height above) to 0, and
		// slideOutTopAnim from 0 to -1. The bottom pair use +1 (one height below) instead. Slides
		// last 150 ms and fades 700 ms.
		slideInTopAnim  = new TranslateAnimation(appear, zero, appear, zero, appear, disAppear, appear, zero);  
		slideInTopAnim.setDuration(SHOWTIME);
		
		slideOutTopAnim = new TranslateAnimation(appear, zero, appear, zero, appear, zero, appear, disAppear);  
		slideOutTopAnim.setDuration(SHOWTIME);
		
		slideInBottomAnim = new TranslateAnimation(appear, zero, appear, zero, appear, appear, appear, zero);  
		slideInBottomAnim.setDuration(SHOWTIME);
		
		slideOutBottomAnim = new TranslateAnimation(appear, zero, appear, zero, appear, zero, appear, appear);  
		slideOutBottomAnim.setDuration(SHOWTIME);
		
		fadeInAnim = (Animation) new AlphaAnimation(0.0f, 1.0f); 
		fadeInAnim.setDuration(FADETIME);  
		
		fadeOutAnim = (Animation) new AlphaAnimation(1.0f, 0.0f); 
		fadeOutAnim.setDuration(FADETIME);  
		
		
		activityHelper = new NetworkChecker(this);
		dataCache = new ImageLoader();
		

		screenMetrics = getResources().getDisplayMetrics();
		dimenHelper = new DisplayHelper(this);
		orientationConfig = getResources().getConfiguration();
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// Taken from the top of the window's visible frame as measured during onCreate.
		statusBarHeight = frame.top;

		// read the album passed in, if any
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null)
		{
			String articleKey = PicSingleAct.class.getName();
			// A serialized AlbumBean stored under this class's name takes precedence over the
			// plain extras.
			if (extras.get(articleKey) != null)
			{
				article = (AlbumBean) extras.get(articleKey);
			} // end if
		} // end if

		// otherwise build one from the plain extras
		if (article == null)
		{
			String title = intent.getStringExtra("title");
			String url = intent.getStringExtra("url");
			article = new AlbumBean("", title, url, "", null);
			
			linkId = intent.getStringExtra("linkid");
		} else
		{
			Article arti = article.getArticle();
			// A passed album must carry a non-null article, since its link id is read without a
			// check.
			linkId = arti.getLinkId();
		} // end if-else

		startIndex = intent.getIntExtra("pic_index", 0);
		fromList = intent.getBooleanExtra("flag", false);
		entryMode = intent.getBooleanExtra("entry_to_pic", false);

		root = (RelativeLayout) findViewById(R.id.singlepic_root);
		backButton =  findViewById(R.id.singlepic_btn_back);
		thumbButton =  findViewById(R.id.singlepic_btn_thumb);
		entryButton = (ImageView) findViewById(R.id.singlepic_btn_entry);
		shareButton = findViewById(R.id.singlepic_btn_share);
		playButton =  findViewById(R.id.singlepic_btn_play);
		pager = (ViewPagerExt) findViewById(R.id.singlepic_pager);
		loadingBar = (ProgressBar) findViewById(R.id.singlepic_progressBar);
		divider = findViewById(R.id.singlepic_divider);
		touchView = (DailyTouchView) findViewById(R.id.singlepic_touch);
		thumbProgress = (ProgressBar) findViewById(R.id.singlepic_thumb_wait);

		// title text below the picture
		titleView = new TextView(this);
		// The id lets the description's BELOW rule refer to the title.
		titleView.setId(R.id.singlepic_txt_title);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setTextColor(Color.rgb(0, 0, 0));
		titleView.setLines(1);
		
		if(MyApp.isWideScreen())
		{
			// The top margin is the screen width plus a gap, which places the title below a square
			// area as tall as the screen is wide. On a 480 px wide phone the margin is 480 + 40
			// here, or 480 + scaleToPx(30) in the other branch.
			titleParams.setMargins(dimenHelper.dipToPx(22), screenMetrics.widthPixels + 40, dimenHelper.dipToPx(22), 0);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenHelper.dipToPx(18));
		}
		else
		{
			titleParams.setMargins(dimenHelper.scaleToPx(33), screenMetrics.widthPixels + DisplayHelper.scaleToPx(30),
				dimenHelper.scaleToPx(33), 0);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenHelper.scaleToPx(28));
		}
		
		titleView.setLayoutParams(titleParams);
		root.addView(titleView);

		// scrollable description between title and bottom bar
		descView = new TextView(this);
		// Fills the space between the title and the bottom bar, and scrolls inside it through
		// ScrollingMovementMethod when the text is longer.
		RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		descParams.addRule(RelativeLayout.BELOW, R.id.singlepic_txt_title);
		descParams.addRule(RelativeLayout.ABOVE, R.id.singlepic_nav_bottom);
		descView.setGravity(Gravity.LEFT | Gravity.TOP);
		descView.setTextColor(Color.rgb(0, 0, 0));
		
		if(MyApp.isWideScreen())
		{
			descParams.setMargins(dimenHelper.dipToPx(22), 30, dimenHelper.dipToPx(22), 0);
			descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenHelper.dipToPx(13));
		}
		else
		{
			descParams.setMargins(dimenHelper.scaleToPx(33), DisplayHelper.scaleToPx(20),
				dimenHelper.scaleToPx(33), 0);
			descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenHelper.scaleToPx(20));
		}
		
		descView.setLayoutParams(descParams);
		descView.setMovementMethod(new ScrollingMovementMethod());
		root.addView(descView);

		//add listeners
		backButton.setOnClickListener(this);
		thumbButton.setOnClickListener(this);
		entryButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		titleView.setOnTouchListener(new PicSingleTouchListener(this));
		descView.setOnTouchListener(new PicSingleTouchForwarder(this)); 
		
		// Started only after every view above has been created and added to root.
		new PicSingleLoadThread(this).start();

		// enable the entry button only when the album links to an article
		boolean startEntry = false;
		Article arti = article.getArticle();
		if(arti != null)
		{
			String link = arti.getLink();
			if (link != null && !link.equals(""))
			{
				entryButton.setImageResource(R.drawable.daily_bottombar_btn_entry);
				entryButton.setEnabled(true);
				entryButton.setFocusable(true);
				startEntry = true;
			} // end if
		} // end if
		
		if (!startEntry)
		{
			entryButton.setImageResource(R.drawable.daily_bottombar_btn_entry_disable);
			entryButton.setEnabled(false);
			entryButton.setFocusable(false);
		} // end if-else

		if (entryMode)
		{
			entryButton.setImageResource(R.drawable.daily_bottombar_btn_entry);
			entryButton.setEnabled(true);
			entryButton.setFocusable(true);
		} // end if

	} // end onCreate

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	} // end onDestroy

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back press is handled, so a held key cannot finish twice; other keys go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			this.finish();
			this.overridePendingTransition(R.anim.fade_out, R.anim.slide_out_right);
			return true;
		} // end if
		return super.onKeyDown(keyCode, event);
	} // end onKeyDown

	@Override
	protected void onPause()
	{
		super.onPause();
		a_2.a(this);
	} // end onPause

	@Override
	protected void onResume()
	{
		super.onResume();
		a_2.b(this);
	} // end onResume

} // end class
