/*
 * Bottom-anchored share sheet that sends one piece of content to a chosen target. setShareContent
 * stores the text, link, image URL, type and link id, packs them into a bundle for ShareActivity
 * and shows the dialog, so it must run before any target is tapped. Most targets start
 * ShareActivity with a "type" number added to that bundle. Douban opens a recommend page in
 * InnerWebViewActivity. WeChat goes out directly through the SDK, sometimes through a
 * friends/timeline chooser whose ShareTypeSelectListener calls back into shareToWechat.
 * ThumbnailLoadCallback may fill the shared thumbnail field after an asynchronous load.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache2.LocalFileUtils;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.DailyLog;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;

import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.net.URLEncoder;

/**
 * show a share dialog
 */
public final class ShareDialog extends Dialog implements View.OnClickListener, WechatSender {
	
	private Context context;
	private LinearLayout layoutShareType0;
	private LinearLayout layoutShareType1;
	private LinearLayout layoutWechat;// 微信
	private LinearLayout layoutDouban;//豆瓣
	private LinearLayout layoutShareType4;
	private LinearLayout layoutUnused;
	private LinearLayout layoutShareType6;
	private LinearLayout layoutShareType9;
	private LinearLayout layoutShareType8;
	
	private ImageView closeButton;

	private String content;
	private String url;
	private String imageUrl;
	private String linkId;

	/**
	 * 分享到微信时,用这个值来判断是分享网页链接还是分享图片
	 */
	private int fromType = 0;// 0-分享链接,1-分享图片

	/**
	 * Created by setShareContent and reused by every ShareActivity target; each click adds its own
	 * type before startActivity.
	 */
	private Intent intent;
	private Bundle bundle;
	
	//for share to wechat
	private com.tencent.mm.sdk.openapi.b_2 wxApi;
	// for wechat thumbnail loading
	ImageLoader imageLoader = new ImageLoader();
	Handler handler = new Handler();
	
	
	/**
	 * Package-visible so ThumbnailLoadCallback can set it; while it is null, WeChat shares go out
	 * without a thumb image.
	 */
	Bitmap thumbnail;

	public ShareDialog(Context context) {
		// Clicks cast this context to Activity for transitions, so it must be an Activity.
		super(context, R.style.dailyDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wide screens get the 720 layout; both layouts must define every view id looked up below.
		if (MyApp.isWideScreen())
			setContentView(R.layout.share_dialog720);
		else
			setContentView(R.layout.share_dialog);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
		// Full width, bottom gravity and the action-sheet animation make the dialog slide up as a
		// sheet.
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);

		layoutShareType0 = (LinearLayout) findViewById(R.id.ll_share_type0);
		layoutShareType0.setOnClickListener(this);

		layoutShareType1 = (LinearLayout) findViewById(R.id.ll_share_type1);
		layoutShareType1.setOnClickListener(this);

		layoutWechat = (LinearLayout) findViewById(R.id.ll_share_type2);
		layoutWechat.setOnClickListener(this);
		
		layoutDouban = (LinearLayout) findViewById(R.id.ll_share_type3);
		layoutDouban.setOnClickListener(this);
		
		layoutShareType4 = (LinearLayout) findViewById(R.id.ll_share_type4);
		layoutShareType4.setOnClickListener(this);

		layoutUnused = (LinearLayout) findViewById(R.id.ll_share_type5);

		layoutShareType6 = (LinearLayout) findViewById(R.id.ll_share_type6);
		layoutShareType6.setOnClickListener(this);
		
		layoutShareType9 = (LinearLayout) findViewById(R.id.ll_share_type9);
		layoutShareType9.setOnClickListener(this);
		
		layoutShareType8 = (LinearLayout) findViewById(R.id.ll_share_type8);
		layoutShareType8.setOnClickListener(this);

		closeButton = (ImageView) findViewById(R.id.share_close_button);
		closeButton.setOnClickListener(this);

		setCanceledOnTouchOutside(true);
	}
	
	/**
	 * scene is the chooser index (0 or 1), or 0 when the chooser is skipped, and goes into the
	 * request unchanged. On success the share is counted and tracked only if linkId is non-empty;
	 * on failure a centered toast is shown.
	 */
	public void shareToWechat(int scene) {
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = content;
		if (thumbnail != null && ! thumbnail.isRecycled()) {
			// Dividing the pixel count by 32768 and adding 1 keeps the divisor at least 1 and
			// shrinks large images: 400x300 gives 120000/32768 = 3, plus 1 = 4, so the thumb is
			// 100x75. A 100x100 image gives 0 + 1 = 1 and keeps its size.
			int toScale = thumbnail.getWidth()*thumbnail.getHeight() / 32768 + 1;
			Bitmap image = Bitmap.createScaledBitmap(thumbnail, 
					thumbnail.getWidth()/toScale, thumbnail.getHeight()/toScale,true);
			msg.setThumbImage(image);
		}

		// Type 0 shares the page link; any other type shares the local file path that
		// LocalFileUtils maps imageUrl to.
		if (fromType == 0) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			msg.mediaObject = webpage;
		} else {
			WXImageObject imageObject = new WXImageObject();
			String localPath = LocalFileUtils.getLocalFilePath(imageUrl);
			imageObject.setImagePath(localPath);
			msg.mediaObject = imageObject;
		}
		com.tencent.mm.sdk.openapi.d_2 req = new com.tencent.mm.sdk.openapi.d_2();
		req.a = String.valueOf(System.currentTimeMillis());
		req.b = msg;
		req.c = scene;
		boolean success = wxApi.a(req);
		if (success) {
			if (linkId != null && !"".equals(linkId)) {
				ShareCounterUtil.report(linkId, "wechat");
				AnalyticsTracker.trackShare(context, "Weixin", linkId);
			}
		} else {
			Toast toast = Toast.makeText(context, "分享失败", 100);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	private boolean isWechatInstalled() {
		PackageInfo packageInfo = null;
		try {
			// NameNotFoundException leaves packageInfo null, so a missing package reads as not
			// installed.
			packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm",
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 设置分享的内容和链接、图片地址
	 * 
	 * @param content
	 * @param link
	 * @param imgurl
	 * @param fromType 0-分享链接，1-分享图片
	 * @param linkId
	 */
	public void setShareContent(String content, String link, String imgurl, int fromType, String linkId) {
		this.content = content;
		this.imageUrl = imgurl;
		this.url = link;
		this.linkId = linkId;
		this.fromType = fromType;
		// For image shares the passed link is replaced by a fixed page URL, so the bundle and
		// Douban both use that URL.
		if (1 == this.fromType) {
			this.url = "http://www.mediashare.example/new_media.php";
		}

		// Each call gets a fresh bundle and intent, so extras from an earlier share, including its
		// type, are dropped.
		bundle = new Bundle();
		bundle.putString("content", this.content);
		bundle.putString("url", this.url);
		bundle.putString("imageurl", this.imageUrl);
		bundle.putString("lindid", this.linkId);
		bundle.putInt("fromtype", this.fromType);

		intent = new Intent(context, ShareActivity.class);

		show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each ShareActivity target adds its own type number, reattaches the bundle, starts the
		// activity with a slide-in transition and closes the sheet.
		case R.id.ll_share_type0: {
			bundle.putInt("type", 0);
			intent.putExtras(bundle);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(
					R.anim.show_from_right_anim, R.anim.show_from_right_occur);
			cancel();
		}
			break;
		case R.id.ll_share_type1: {
			bundle.putInt("type", 1);
			intent.putExtras(bundle);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(
					R.anim.show_from_right_anim, R.anim.show_from_right_occur);
			cancel();
		}
			break;
		case R.id.ll_share_type2: {
			// 微信
			if (!isWechatInstalled()) {
				Toast toast = Toast.makeText(context, "未安装微信",
						100);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			
			// The API object is created and registered once per dialog, then reused on later taps.
			if (wxApi == null) {
				// init weixin api
				wxApi = com.tencent.mm.sdk.openapi.e_2.a(context, "YOUR_WECHAT_APP_ID");
				// register with app id
				wxApi.a("YOUR_WECHAT_APP_ID");
			}
			
			int supportApi = wxApi.a();
			
			// A bitmap returned right away becomes the thumbnail; ThumbnailLoadCallback may also
			// set it when the load completes.
			if (imageUrl != null) {
				Bitmap bitmap = imageLoader.loadBitmapAsync(imageUrl, 
						new ThumbnailLoadCallback(this));
				if (bitmap != null && ! bitmap.isRecycled())
					thumbnail = bitmap;
			}
			
			DailyLog.info("weixin supportApi:"+supportApi);
			// Above this supported-API threshold the user chooses friends or timeline; at or below
			// it the share goes straight out with scene 0.
			if (supportApi > 553779201) {
				new AlertDialog.Builder(context)
				.setTitle("选择分享类型")
				.setIcon(android.R.drawable.ic_menu_share)
				.setItems(new String[] { "微信好友", "朋友圈" }, 
						new ShareTypeSelectListener(this))
				.setNegativeButton("取消", null).show();
			} else
				shareToWechat(0);
			
			// The sheet closes at once; the chooser, if shown, still calls back into this dialog
			// through ShareTypeSelectListener.
			cancel();
		}
			break;
		case R.id.ll_share_type3: {
			// douban
			Intent startIntent = new Intent(context, InnerWebViewActivity.class);

			// This local bundle shadows the field, so the ShareActivity bundle is left untouched.
			Bundle bundle = new Bundle();
			// Each non-empty value is URL-encoded and appended; for example, content "a b" adds
			// title=a+b.
			String doubanUrl = "http://www.douban.com/recommend/?";
			if (! TextUtils.isEmpty(content))
				doubanUrl += "title="
					+ URLEncoder.encode(content);
			if (! TextUtils.isEmpty(url))
				doubanUrl += "&url=" + URLEncoder.encode(url);
			if (! TextUtils.isEmpty(imageUrl))
				doubanUrl += "&image="+URLEncoder.encode(imageUrl);
			bundle.putString("url", doubanUrl);

			startIntent.putExtras(bundle);
			context.startActivity(startIntent);


			// Counting and tracking happen as soon as the page is launched, and only for a
			// non-empty linkId.
			if (linkId != null && !"".equals(linkId)) {
				ShareCounterUtil.report(linkId, "douban");
				AnalyticsTracker.trackShare(context, "Douban", linkId);
			}
			cancel();
		}
			break;
		case R.id.ll_share_type4: {
			bundle.putInt("type", 4);
			intent.putExtras(bundle);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(
					R.anim.show_from_right_anim, R.anim.show_from_right_occur);
			cancel();
		}
			break;
		case R.id.ll_share_type6: {
			bundle.putInt("type", 6);
			intent.putExtras(bundle);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(
					R.anim.show_from_right_anim, R.anim.show_from_right_occur);
			cancel();
		}
			break;
		case R.id.ll_share_type9: {
			bundle.putInt("type", 9);
			intent.putExtras(bundle);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(
					R.anim.show_from_right_anim, R.anim.show_from_right_occur);
			cancel();
		}
			break;
		case R.id.ll_share_type8: {
			bundle.putInt("type", 8);
			intent.putExtras(bundle);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(
					R.anim.show_from_right_anim, R.anim.show_from_right_occur);
			cancel();
		}
			break;
		case R.id.share_close_button:
			cancel();
			break;
		default:
			break;
		}
	}
}
