/*
 * Lets the user write a comment for the item given by the "linkid" extra and submits it on a
 * background thread through SubmitCommentRunnable. onCreate binds the input field, the send and
 * close buttons and the progress view. onClick checks the text and the network state before
 * showing progress and starting the submit thread.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.cache2.NetworkChecker;

/**
 * 评论页面
 *
 */
public class DiscussInputAct extends Activity implements View.OnClickListener{
	
	Context context;

	/**
	 * 输入框
	 */
	private EditText inputEdit;
	/**
	 * 关闭
	 */
	private ImageView backView;
	/**
	 * 发送评论
	 */
	private ImageView sendView;
	/**
	 * 网络监听
	 */
	private NetworkChecker netChecker;

	Handler handler = new Handler();
	
	View progressView;
	
	String linkId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MyApp.isWideScreen()){
			this.setContentView(R.layout.daily_discuss_input_1280x720);
		}else{
			this.setContentView(R.layout.daily_discuss_input);
		}
		
		context = this;
		Intent intent = getIntent();
		if(intent != null){
			Bundle extras = intent.getExtras();
			if(extras != null){
				linkId = extras.getString("linkid");
			}
		}
		backView = (ImageView)findViewById(R.id.discuss_back);
		/**
		 * send button
		 */
		sendView = (ImageView)findViewById(R.id.submit_button);
		inputEdit = (EditText)findViewById(R.id.discuss_input);
		
		//progress bar
		progressView = findViewById(R.id.discuss_progress);
		backView.setOnClickListener(this);
		sendView.setOnClickListener(this);
		
		netChecker = new NetworkChecker(this);
	}
	

	@Override
	public void onClick(View v) {
		//发送评论
		Editable text = null;
		String comment = null;
		// The send path rejects text that is empty after trimming, so input of only spaces shows
		// the empty-content toast. It then refuses to start when no network is available.
		if(v == sendView){
			text = inputEdit.getText();
			if(text != null){
				comment = text.toString().trim();
				if(comment.equals("")){
					Toast toast = Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				
				if (!netChecker.isNetworkAvailable()) {
					Toast toast = Toast.makeText(this, "检测不到网络，无法进行评论", 500);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				
				//发送评论
				progressView.setVisibility(View.VISIBLE);
				new Thread(new SubmitCommentRunnable(this, comment)).start();
			}
			
		}else if(v == backView){
			// Close finishes with the same exit animation the comment list uses.
			finish();
			overridePendingTransition(R.anim.stand, R.anim.push_right_out);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.a_2.a(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.a_2.b(this);
	}
}
