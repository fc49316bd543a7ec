/*
 * Shows the picture urls passed by the caller as a thumbnail grid. Thumbnail taps are handled by
 * ThumbItemClickListener and the back button by ThumbCloseListener.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.ui.phone.adapter.GridImageAdapter;
import com.umeng.a.a_2;

import java.util.ArrayList;

public class PicThumbAct extends Activity
{
	private GridView gridView;
	private View backButton;
	private ArrayList urls = new ArrayList();
	private String title;
	private GridImageAdapter thumbAdapter;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(MyApp.isWideScreen())
			setContentView(R.layout.pic_thumb_h);
		else
			setContentView(R.layout.pic_thumb);

		gridView = (GridView) findViewById(R.id.pic_thumb_grid); 
		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ThumbCloseListener(this));

		Bundle extras = getIntent().getExtras();
		// Both values come from the starting intent; the url list key is this class's name,
		// matching what PicSingleAct puts in.
		title = extras.getString("title"); 
		urls = extras.getStringArrayList(PicThumbAct.class.getName());

		// With a null or empty list no adapter is set, so the grid stays empty.
		if (urls != null && !urls.isEmpty())
		{
			thumbAdapter = new GridImageAdapter(this, urls, gridView, handler);
			gridView.setAdapter(thumbAdapter);
		} // end if

		gridView.setOnItemClickListener(new ThumbItemClickListener(this));
	} // end onCreate

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			// RESULT_OK is -1, which PicSingleAct treats as out of range, so backing out keeps the
			// page it was on.
			this.setResult(RESULT_OK);
			this.finish();
			this.overridePendingTransition(R.anim.fade_out, R.anim.slide_out_top);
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
