/*
 * Lets the user edit and send a SUHU post. onCreate reads content, imageUrl and type from the
 * intent and wires both buttons to onClick. It also loads the preview image through
 * EditImageLoadTask on a single-thread executor and attaches WeiboEditTextWatcher to the text box.
 * onClick either finishes the screen or, for type 4, starts WeiboPostTask on a new thread.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.mm.callback.ImageLoader;
import cn.com.mm.R;
import cn.com.mm.config.DisplayRatio;
import com.umeng.a.a_2;

public class SUHUWeiboEditAct extends Activity implements View.OnClickListener{
	private Intent intent;
	public Button cancelButton;
	public Button sendButton;
	public EditText contentEdit;
	TextView countView;
	int textLength;
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	Handler handler = new Handler();
	ImageLoader imageLoader = new ImageLoader();
	ImageView previewImage;
	private ProgressBar progressBar;
	public String content;
	public String imageUrl;
	public String token;
	public String tokenSecret;
	public int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(DisplayRatio.ratioX < 767)setContentView(R.layout.weibo_edit_s);
		else setContentView(R.layout.weibo_edit);
		intent = getIntent();
		// Extras must be present or the reads below throw. A missing "type" reads as 0, which
		// makes Send do nothing.
		Bundle extras = intent.getExtras();
		content = extras.getString("content");
		imageUrl = extras.getString("imageUrl");
		type = extras.getInt("type");
		contentEdit = (EditText) findViewById(R.id.weibo_edit_content);
		View btnContainer = findViewById(R.id.button_container);
		cancelButton = (Button)btnContainer.findViewById(R.id.cancel_button);
		cancelButton.setText(getString(R.string.cancel));
		cancelButton.setOnClickListener(this);
		sendButton = (Button)btnContainer.findViewById(R.id.send_button);
		sendButton.setText(getString(R.string.send));
		sendButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.send_progressbar);
		countView = (TextView) findViewById(R.id.count_text_view);
		// The image loads on the executor's single worker, off the main thread.
		executor.execute(new EditImageLoadTask(this));
		contentEdit.addTextChangedListener(new WeiboEditTextWatcher(this));
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == cancelButton.getId()){
			finish();
		}
		else if(v.getId() == sendButton.getId()){
			// Only type 4, the value SUHUAuthorizationAct sends, starts a post; any other type
			// leaves Send doing nothing.
			switch(type){
			case 4:
				// Showing the progress bar and hiding Send stops a second tap from starting
				// another post.
				progressBar.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
				// Only the activity is passed, with no copy of the text. Because this is a plain
				// thread, executor.shutdown does not affect it.
				new Thread(
					      new WeiboPostTask(this)).start();
				
				break;
			default:
				break;
			}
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
		super.onDestroy();
	}
}
