/*
 * Lets the user edit and send a Tencent weibo post. onCreate reads the extras and the stored
 * "tencent" token pair, binds the buttons, gives ImagePostScheduler to a one-thread executor and
 * attaches EditTextWatcher. A send click, accepted only for type 2, swaps the button for the
 * progress bar and starts PostTask on a new thread. sendWeibo signs with OAuthConfig's app key
 * pair plus the user's tokens, posts through Weibo.post and checks the answer's "ret" field.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import cn.com.mm.R;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.config.DisplayRatio;
import cn.com.mm.weibo.Weibo;
import cn.com.mm.weibo.api.ImagePart;
import cn.com.mm.weibo.config.OAuthConfig;
import com.umeng.a.a_2;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;

/**
 * Tencent weibo editor: posts the text, with the picture when one loaded, for type 2.
 */
public class QQWeiboEditAct extends Activity implements View.OnClickListener {
	/**
	 * Base of both post endpoints; "add" or "add_pic" is appended, and QQWeiboEditAct_note builds
	 * its URLs from it as well.
	 */
	static final String API = "http://open.t.qq.com/api/t/";
	public Button cancelButton;
	public Button sendButton;
	public EditText contentEdit;
	TextView countText;
	int textLength;
	ImagePart imagePart;
	String token;
	String tokenSecret;
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	Handler handler = new Handler();
	ImageLoader imageLoader = new ImageLoader();
	ImageView previewImage;
	private ProgressBar progressBar;
	public String content;
	public String imageUrl;
	public int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (DisplayRatio.ratioX < 767) setContentView(R.layout.weibo_edit_s);
		else setContentView(R.layout.weibo_edit);
		Bundle extras = getIntent().getExtras();
		content = extras.getString("content");
		imageUrl = extras.getString("imageUrl");
		type = extras.getInt("type");
		SharedPreferences prefs = getSharedPreferences("tencent", MODE_PRIVATE);
		token = prefs.getString("token", "");
		// Missing preference values read as empty strings.
		tokenSecret = prefs.getString("tokenSecret", "");
		contentEdit = (EditText) findViewById(R.id.weibo_edit_content);
		View btnContainer = findViewById(R.id.button_container);
		cancelButton = (Button) btnContainer.findViewById(R.id.cancel_button);
		cancelButton.setText(getString(R.string.cancel));
		cancelButton.setOnClickListener(this);
		sendButton = (Button) btnContainer.findViewById(R.id.send_button);
		sendButton.setText(getString(R.string.send));
		sendButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.send_progressbar);
		countText = (TextView) findViewById(R.id.count_text_view);
		executor.execute(new ImagePostScheduler(this));
		contentEdit.addTextChangedListener(new EditTextWatcher(this));
	}
	/** Posts the status (with the picture when there is one); on success shows it and closes. */
	void sendWeibo(String token, String tokenSecret, String text) throws Exception {
		OAuthConfig config = OAuthConfig.getInstance();
		// Reads the key, secret and request token URL from string resources on every send, so the
		// config holds values even if nothing loaded it earlier.
		config.load();
		OAuthConsumer consumer = new DefaultOAuthConsumer(config.getKey(), config.getSecret());
		consumer.setTokenWithSecret(token, tokenSecret);
		// URLEncoder writes spaces as "+", which become "%20": "hi there" turns into "hi%20there".
		// The encoded value is sent in both the form and the multipart body.
		String encoded = URLEncoder.encode(text, "utf-8").replaceAll("\\+", "%20");
		// Without a picture the text goes to "add" as a urlencoded form; with imagePart it goes to
		// "add_pic" as multipart.
		JSONObject answer = new JSONObject(Weibo.post(consumer, API + (imagePart == null ? "add" : "add_pic"),
				new String[] { "format", "json", "content", encoded }, imagePart));
		// A nonzero "ret" means the service refused; the exception carries "msg", or "" if absent.
		// A missing "ret" throws JSONException instead, and both reach the caller.
		if (answer.getInt("ret") != 0) {
			throw new Exception(answer.optString("msg"));
		}
		handler.post(new PostSuccessToast(this));
		// Reached only when ret was 0.
		finish();
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == cancelButton.getId()) {
			finish();
		} else if (v.getId() == sendButton.getId() && type == 2) {
			progressBar.setVisibility(View.VISIBLE);
			// Hiding the send button prevents a second tap from starting another post thread while
			// one is running.
			sendButton.setVisibility(View.GONE);
			new Thread(new PostTask(this)).start();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);//Umeng
	}
	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this); //Umeng
	}
	@Override
	protected void onDestroy() {
		executor.shutdown();
		// Stops the executor from taking new work; a running ImagePostScheduler is not
		// interrupted.
		super.onDestroy();
	}
}
