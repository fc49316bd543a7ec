/*
 * Lets the user edit and send a post. onCreate reads the content, imageUrl and type extras and
 * builds a TClient from the consumer key and secret and the token pair stored under "t". It then
 * starts WeiboEditImageRunnable on a one-thread executor and attaches WeiboEditTextWatcher2 to the
 * text field. A send tap hands WeiboEditSendTask a new thread. Each of these helpers receives the
 * activity itself, whose package-visible and public fields (oauth, handler, imageFile, counter and
 * the views) are open to them.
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

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.mm.R;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.config.DisplayRatio;
import com.umeng.a.a_2;
import oauth.TClient;

/**
 * NetEase weibo editor: posts the text, with the uploaded picture's URL when one loaded, for type 3.
 */
public class TWeiboEditAct extends Activity implements View.OnClickListener {
	public Button cancelButton;
	public Button sendButton;
	public EditText contentEdit;
	TextView countView;
	int counter;
	File imageFile;
	TClient oauth;
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	Handler handler = new Handler();
	ImageLoader imageLoader = new ImageLoader();
	ImageView imageView;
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
		SharedPreferences prefs = getSharedPreferences("t", MODE_PRIVATE);
		// A missing key reads as "", so without a stored sign-in the client is built with empty
		// token strings.
		oauth = new TClient(TAuthorizationAct.CONSUMER_KEY, TAuthorizationAct.CONSUMER_SECRET,
				prefs.getString("token", ""), prefs.getString("tokenSecret", ""));
		contentEdit = (EditText) findViewById(R.id.weibo_edit_content);
		View btnContainer = findViewById(R.id.button_container);
		cancelButton = (Button) btnContainer.findViewById(R.id.cancel_button);
		cancelButton.setText(getString(R.string.cancel));
		cancelButton.setOnClickListener(this);
		sendButton = (Button) btnContainer.findViewById(R.id.send_button);
		sendButton.setText(getString(R.string.send));
		sendButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.send_progressbar);
		countView = (TextView) findViewById(R.id.count_text_view);
		// The image task starts before the text watcher is attached and runs off the main thread.
		executor.execute(new WeiboEditImageRunnable(this));
		contentEdit.addTextChangedListener(new WeiboEditTextWatcher2(this));
	}
	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id; a click from any other view does nothing.
		if (v.getId() == cancelButton.getId()) {
			finish();
		} else if (v.getId() == sendButton.getId() && type == 3) {
			progressBar.setVisibility(View.VISIBLE);
			// Hiding the send button while the progress bar shows keeps a second tap from starting
			// a second send thread.
			sendButton.setVisibility(View.GONE);
			// Sending gets its own thread, so it does not wait behind the image task on the
			// one-thread executor.
			new Thread(new WeiboEditSendTask(this)).start();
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
		// shutdown refuses new tasks but lets a running image task finish.
		executor.shutdown();
		super.onDestroy();
	}
}
