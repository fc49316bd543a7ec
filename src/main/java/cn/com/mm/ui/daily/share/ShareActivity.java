/*
 * Lets the user edit a prefilled message and send it to the platform chosen by the "type" extra:
 * Sina Weibo, QQ Weibo, WeChat, Douban, Evernote, Instapaper, email or QQ Zone. onCreate builds
 * the text from the "content" and "url" extras, trims it to a 140-character limit, and starts
 * loading the thumbnail; a text watcher is then attached. Pressing share checks the network, then
 * either shares at once with stored credentials or first starts a login or authorization step.
 * Those steps come back through onActivityResult or listeners and lead to the shareTo methods.
 * Most of these show the progress dialog and run the network work on a new thread. Douban, email
 * and WeChat shares with a non-empty linkId are counted here through ShareCounterUtil and
 * AnalyticsTracker.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache2.LocalFileUtils;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.favorites.AnalyticsTracker;
import cn.com.mm.weibo.api.ImagePart;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

public class ShareActivity extends Activity implements View.OnClickListener, WechatSender {

	private Intent intent;
	public String content;
	public String url;
	public String imageUrl;
	public String linkId;
	public int shareType;		// 分享平台 - 新浪微博0、腾讯微博1、微信2、豆瓣3、印象笔记4、Instapaper6、邮件8、QQ空间9
	public int fromType;		// 0：分享文章（内容+链接）或 1：分享图片（图片+链接）到微信
	public RelativeLayout closeButton;
	public RelativeLayout shareButton;
	public EditText contentEditText;
	TextView counterView;
	/**
	 * Length of the edit text, compared against 140 in onCreate to set the counter and decide
	 * whether sharing is enabled.
	 */
	int textLength;
	ImageView imageView;
	/**
	 * Set only when a loaded bitmap is non-null and not recycled; shareToWechat scales a copy of
	 * it for the message thumbnail.
	 */
	Bitmap thumbnail;
	ProgressBar imageProgress;
	SharedPreferences prefs;
	WeiboAuthManager shareHelper;
	EvernoteShare evernoteHelper = null;
	ImageLoader imageLoader = new ImageLoader();
	NetworkChecker networkChecker;
	Handler handler = new Handler();
	ProgressDialog progressDialog;
	private IWXAPI wxApi;
	Tencent qqAuth;
	ImagePart weiboAuth;

	/**
	 * Request codes 0, 1 and 2 continue the matching share only on RESULT_OK. Any other code is
	 * routed by shareType to the Evernote helper (type 4) or the QQ Zone SDK (type 9), both of
	 * which onClick creates before their login starts.
	 */
	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		if (request == 0) {
			if (Activity.RESULT_OK == result) {
				progressDialog.setTitle(this.getString(R.string.sending_to_sina_weibo_hint));
				progressDialog.show();
				new Thread(new SinaWeiboShareTask(this)).start();
			}
		} else if (1 == request) {
			if (Activity.RESULT_OK == result) {
				this.shareToQq();
			}
		} else if (2 == request) {
			if (Activity.RESULT_OK == result) {
				this.shareToInstapaper();
			}
		} else if (this.shareType == 4) {
			evernoteHelper.handleAuthResult(request, result);
		} else if (this.shareType == 9) {
			this.qqAuth.onActivityResult(request, result, data);
		}
		super.onActivityResult(request, result, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_button:
			finish();
			overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
			break;
		case R.id.share_button:
			// Only the share button checks connectivity. When offline, a centered toast is shown
			// and nothing is shared.
			if (!networkChecker.isNetworkAvailable()) {
				Toast toast = Toast.makeText(ShareActivity.this,
						this.getString(R.string.outof_connection), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			}
			switch (this.shareType) {
			case 0:
				// The auth manager is created on first use and then reused on later taps and by
				// shareToSinaWeibo, which reads this field.
				if (shareHelper == null)
					shareHelper = new WeiboAuthManager(this);
				if (shareHelper.isSessionValid()) {
					// 已登录则直接开始分享，否则先登录
					
					shareToSinaWeibo();
				} else {
					shareHelper.login(new ShareStateListener(this), null);
				}
				break;
			case 1:
				// QQ Weibo counts as authorized when this stored verifier URL is non-empty;
				// QQAuthorizationAct checks the same key. Otherwise that activity is launched with
				// request code 1, and its RESULT_OK leads to shareToQq.
				String authorizedVerifierUrl = this.prefs.getString(
						"qq_oauth_verifier_url", "");
				if (!(TextUtils.isEmpty(authorizedVerifierUrl))) {
					this.shareToQq();
				} else {
					this.startActivityForResult(new Intent(this,
							QQAuthorizationAct.class), 1);
					this.overridePendingTransition(R.anim.in_from_bottom,
							R.anim.hold);
				}
				break;
			case 2:
				// The WeChat API object is created and registered once and then kept for this
				// activity; shareToWechat sends through the same field.
				if (wxApi == null) {
					wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
					wxApi.registerApp("YOUR_WECHAT_APP_ID");
				}
				int wxSdkVersion = wxApi.getWXAppSupportAPI();
				System.out.println("weixin supportApi:"+wxSdkVersion);
				// When the installed WeChat reports a supported API level above this threshold,
				// the user picks friends or moments through ShareTypeSelectListener; otherwise the
				// share goes straight to scene 0.
				if (wxSdkVersion > 0x21020001) {
					new AlertDialog.Builder(this).setTitle("选择分享类型")
					.setIcon(android.R.drawable.ic_menu_share)
					.setItems(new String[]{"微信好友","朋友圈"}, new ShareTypeSelectListener(this))  
					.setNegativeButton("取消", null).show(); 
				} else {
					this.shareToWechat(0);
				}
				break;
			case 3:{
				Intent intent = new Intent(this, InnerWebViewActivity.class);
				
				// Douban sharing opens its recommend page in InnerWebViewActivity. The edited text
				// becomes the title, and url and image parameters are appended when they are
				// present; each value passes through URLEncoder, so spaces become "+".
				boolean noImage = TextUtils.isEmpty(this.imageUrl);
				Bundle extras = new Bundle();
				String doubanUrl = this.contentEditText.getText().toString();
				if (!TextUtils.isEmpty(doubanUrl)) {
					doubanUrl = "http://www.douban.com/recommend/?title="
							+ URLEncoder.encode(doubanUrl);
				}
				if (!(TextUtils.isEmpty(this.url))) {
					doubanUrl = doubanUrl + "&url=" + URLEncoder.encode(this.url);
				}
				if (!noImage) {
					doubanUrl = doubanUrl + "&image=" + URLEncoder.encode(this.imageUrl);
				}
				extras.putString("url", doubanUrl);
				intent.putExtras(extras);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.hold);
				// This activity finishes right after starting the web view, so the share form is
				// not left under the Douban page.
				finish();
				overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
				if (linkId!=null && !"".equals(linkId)) {
					ShareCounterUtil.report(linkId,"douban");
					AnalyticsTracker.trackShare(this, "Douban", this.linkId);
				}
				break;
			}
			case 4:
				// A new EvernoteShare is built on each tap with the stored evernote_host value, or
				// 0 when none is stored. If already logged in, it shares at once; otherwise the
				// dialog's choice between the two services goes to QqLoginClickListener.
				final int evernoteHost = prefs.getInt("evernote_host", 0);
				evernoteHelper = new EvernoteShare(this, evernoteHost);
				if (evernoteHelper.session.isLoggedIn()) {
					this.shareToEvernote();
				} else {
					new AlertDialog.Builder(this).setTitle("选择分享类型")
							.setIcon(android.R.drawable.ic_menu_share)
							.setItems(new String[] { "印象笔记", "Evernote International" }, new QqLoginClickListener(this))
							.setNegativeButton("取消", null).show();
				}
				break;
			case 6: {
				// Both stored Instapaper credentials must be non-empty. Otherwise
				// InstapaperLoginAct opens with request code 2, and its RESULT_OK calls
				// shareToInstapaper.
				String username = this.prefs.getString("instapaper_username", "");
				String password = this.prefs.getString("instapaper_password", "");
				if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
					startActivityForResult(new Intent(this, InstapaperLoginAct.class), 2);					
					overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
				} else {
					shareToInstapaper();
				}							
				break;
			}
			case 8:{
				// For email, the cached copy of the image is attached when imageUrl is set, and
				// the edited text becomes the body. The message/rfc822 type targets mail apps.
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				if (this.imageUrl!=null) {
					String filePath = LocalFileUtils.getLocalFilePath(imageUrl);
				    File fp = new File(filePath);
				    File fpShare = fp;
				    // The cached file is copied to a name ending in the URL's extension, so the
				    // attachment carries a file type. The dot must come after the last slash:
				    // ".../pic.jpg" gives the cached path plus ".jpg", while ".../v1.2/pic" has no
				    // extension and the cached file is sent as is. If the copy fails, the cached
				    // file is used as well.
				    int dot = imageUrl.lastIndexOf(".");
				    if (dot > imageUrl.lastIndexOf("/")) {
				        File fpNew = new File(filePath + imageUrl.substring(dot));
				        if (copyFile(fp, fpNew)) {
				            fpShare = fpNew;
				        }
				    }
				    i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fpShare));
				}
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, "来自示例杂志的分享");
				i.putExtra(android.content.Intent.EXTRA_TEXT, contentEditText.getText().toString());
				i.setType("message/rfc822");
				startActivity(i);
				overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
				finish();
				overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
				if (linkId!=null && !"".equals(linkId)) {
					ShareCounterUtil.report(linkId,"email");
					AnalyticsTracker.trackShare(this, "Email", this.linkId);
				}
				break;
			}
			case 9:
				if (this.qqAuth == null) {
					this.qqAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
				}
				// 恢复已保存的登录信息，expires_in 保存的是过期时刻（毫秒）
				if ((!("".equals(this.prefs.getString("qqzone_openid", "")))) && (!("".equals(this.prefs.getString("qqzone_access_token", "")))) && (!("".equals(this.prefs.getString("qqzone_expires_in", ""))))) {
					// The SDK receives the remaining seconds, e.g. an expiry 7,200,000 ms from now
					// gives 7200. A negative remainder restores nothing, and the session check
					// below decides whether to log in.
					long expireTime = Long.parseLong(this.prefs.getString("qqzone_expires_in", ""));
					String accessToken = this.prefs.getString("qqzone_access_token", "");
					String openId = this.prefs.getString("qqzone_openid", "");
					long currentTime = System.currentTimeMillis();
					long expiredPeriod = (expireTime - currentTime) / 1000L;
					if (expiredPeriod >= 0L) {
						this.qqAuth.setOpenId(openId);
						this.qqAuth.setAccessToken(accessToken, String.valueOf(expiredPeriod));
					}
				}
				if ((this.qqAuth.isSessionValid()) && (this.qqAuth.getOpenId() != null)) {
					this.shareToQqZone();
				} else if (!(this.qqAuth.isSessionValid())) {
					this.qqAuth.login(this, "all", new QzoneLoginListener(this));
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	public final void shareToWechat(int scene) {
		WXMediaMessage  msg = new WXMediaMessage();
		msg.title = this.contentEditText.getText().toString();
		//bitmap can't be recycled
		if (this.thumbnail!=null && !this.thumbnail.isRecycled()) {
			// Both sides are divided by one factor taken from the pixel count: 400×300 is 120,000
			// pixels, so 120000/32768 + 1 = 4, giving a 100×75 thumbnail. The +1 keeps the divisor
			// at least 1 for small images.
			int size = this.thumbnail.getWidth() * this.thumbnail.getHeight()/32768 + 1;
			int width = this.thumbnail.getWidth()/size;
			int height = this.thumbnail.getHeight()/size;
			msg.setThumbImage(Bitmap.createScaledBitmap(this.thumbnail,width, height, true));
		}
		
		// fromType 0 sends the article as a web page link; any other value sends the locally
		// cached image file.
		if (fromType == 0) {
		    WXWebpageObject webpage = new WXWebpageObject();
		    webpage.webpageUrl = this.url;
		    msg.mediaObject = webpage;
		} else {
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(LocalFileUtils.getLocalFilePath(this.imageUrl));
			msg.mediaObject = imgObj;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id for this request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene;
		// The activity finishes only when sendReq reports that the request was handed over. On
		// false it stays open and shows a failure toast.
		if (wxApi.sendReq(req)) {
			if (linkId != null && !"".equals(linkId)) {
				ShareCounterUtil.report(linkId, "wechat");
				AnalyticsTracker.trackShare(this, "Weixin", this.linkId);
			}
			finish();
		} else {
			Toast toast = Toast.makeText(this,"分享失败",100);   
		    toast.setGravity(Gravity.CENTER, 0, 0);   
		    toast.show();
		}
	}
	
	/**
	 * Copies src to dst in 8 KB chunks and returns false on any IOException, leaving in dst
	 * whatever was already written. out is closed and nulled inside the try, so a failed close is
	 * also reported as false and the finally block does not close it a second time.
	 */
	private static boolean copyFile(File src, File dst) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			out = null;
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
			}
			try {
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Like the other shareTo methods, this shows the dialog on the UI thread before the background
	 * task starts, and the task receives this activity.
	 */
	private void shareToInstapaper() {
		progressDialog.setTitle(this
				.getString(R.string.sending_to_instapaper_hint));
		progressDialog.show();
		new Thread(new InstapaperShareTask(this)).start();
	}

	/**
	 * shareHelper must be non-null; in this file, onClick case 0 creates it before this is
	 * reached. The callback is set before the thread starts, so it is in place before the task can
	 * finish. A non-empty imageUrl uploads the cached image with the text; otherwise only the text
	 * is posted.
	 */
	final void shareToSinaWeibo() {
		this.progressDialog.setTitle(this
				.getString(R.string.sending_to_sina_weibo_hint));
		progressDialog.show();
		// 取得分享内容和分享链接
		String weiboContent = contentEditText.getText().toString();
		if (this.imageUrl != null && !"".equals(this.imageUrl)) {
			String imageFilePath = LocalFileUtils
					.getLocalFilePath(this.imageUrl);
			WeiboAuthManager shareHelper = this.shareHelper;
			shareHelper.resultCallback =  new SinaWeiboShareCallback(this);
			new Thread(new WeiboShareTask(shareHelper, weiboContent,
					imageFilePath)).start();
		} else {
			WeiboAuthManager shareHelper = this.shareHelper;
			shareHelper.resultCallback =  new SinaWeiboShareCallback(this);
			new Thread(new WeiboPostTask(shareHelper, weiboContent)).start();
		}
	}

	private void shareToQq() {
		this.progressDialog.setTitle(this
				.getString(R.string.sending_to_qq_weibo_hint));
		progressDialog.show();
		new Thread(new QqWeiboShareTask(this)).start();
	}

	final void shareToEvernote() {
		this.progressDialog.setTitle(this
				.getString(R.string.sending_to_evernote_hint));
		progressDialog.show();
		new Thread(new ShareSubmitTask(this)).start();
	}

	final void shareToQqZone() {
		this.progressDialog.setTitle(this
				.getString(R.string.sending_to_qqzone_hint));
		progressDialog.show();
		new Thread(new PostShareTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isWideScreen()) // inflate different layout for wide screen and narrow screen
			setContentView(R.layout.share_new_wide);
		else
			setContentView(R.layout.share_new);
		// get data from bundle
		intent = this.getIntent();
		// The launching intent must carry extras, including "content", and a "url" when fromType
		// is 0; "type" and "fromtype" default to 0 when missing.
		Bundle data = intent.getExtras();
		content = data.getString("content");
		url = data.getString("url");
		imageUrl = data.getString("imageurl");
		linkId = data.getString("lindid");
		shareType = data.getInt("type");
		fromType = data.getInt("fromtype");
		
		contentEditText = (EditText) findViewById(R.id.content);
		closeButton = (RelativeLayout) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		shareButton = (RelativeLayout) findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		imageProgress = (ProgressBar) findViewById(R.id.image_progress);
		counterView = (TextView) findViewById(R.id.str_nums);
		imageView = (ImageView) findViewById(R.id.thumbnail);
		// With a 30-character url the suffix is 41 characters, so 150 characters of content give
		// room 99: the first 96 characters plus "..." make exactly 140. When room is 3 or less,
		// the excerpt stays empty and only the link and suffix remain.
		if (fromType==0) {   //微博限制140字符，按140减去链接和后缀的长度截取内容
		    String separator = " ";
		    int suffixLength = (separator + url + "（分享自@示例杂志）").length();
		    int room=0;
		    String excerpt = "";
		    if(content.length()+suffixLength>140) {
			    room = 140-suffixLength;
			    if(room>3){
				    excerpt = content.substring(0, room-3) + "...";
			    }
		    }
		    else{
		    	excerpt = content;
		    }
		    String weiboContentShare = excerpt + " " + url + "（分享自@示例杂志）";
		    this.contentEditText.setText(weiboContentShare);
		} else {
			String excerpt = content;
			// Content longer than 75 characters is cut to its first 72 plus "...", so 80
			// characters become 75; content of exactly 75 is kept whole. The fixed link and
			// attribution are appended either way.
			if (content.length()+65 > 140) {
				int room = 72 ;
				excerpt = content.substring(0, room) + "...";
			}
			String weixinContentShare = excerpt + " http://www.magazine.example/redirect.php?action=mobile_app （分享自@示例杂志）";
			this.contentEditText.setText(weixinContentShare);
		}
		// A bitmap that is already available is shown at once and the progress bar hidden;
		// otherwise the progress bar stays visible here and ShareImageCallback is handed to the
		// loader.
		if (imageUrl != null) {
			Bitmap bitmap = imageLoader.loadBitmapAsync(imageUrl,
					new ShareImageCallback(this));
			if (bitmap!=null && !bitmap.isRecycled()) {
				thumbnail = bitmap;
				imageView.setImageBitmap(bitmap);
				imageProgress.setVisibility(View.GONE);
			}
		} else {
			imageView.setVisibility(View.GONE);
			imageProgress.setVisibility(View.GONE);
		}
		// The watcher is added after the prefill is set, so the prefill does not trigger it; the
		// initial counter is computed below instead.
		contentEditText.addTextChangedListener(new ShareTextWatcher(this));
		// initialize some other useful objects
		prefs = this.getSharedPreferences("sharesp", MODE_PRIVATE);
		progressDialog = new ProgressDialog(this);
		networkChecker = new NetworkChecker(this);
		textLength = contentEditText.getText().toString().length();
		// Over 140 characters disables sharing and shows the excess, e.g. 150 shows 10 over. Text
		// that is empty or only whitespace also disables sharing and shows a prompt.
		if (textLength>140) {
			counterView.setText("超出 " + (textLength - 140) + " ("+textLength+"/140) 个字符");
			shareButton.setEnabled(false);
		} else {
			counterView.setText(textLength+"/140");
			shareButton.setEnabled(true);
			if (contentEditText.getText().toString().trim().length() <= 0) {
				shareButton.setEnabled(false);
				counterView.setText("说点什么吧...");
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
