/*
 * Inflates the loading row, wide or narrow layout picked by MyApp.isWideScreen(), and keeps its
 * root, right-side icon and progress bar as public fields for callers to show or hide.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.MyApp;
import cn.com.mm.R;

public final class ProgressViewHolder
{
	public View rootView;
	private LayoutInflater inflater;
	public ProgressBar progressBar;
	public ImageView imageView;

	public ProgressViewHolder(Context context)
	{
		inflater=LayoutInflater.from(context);
		if(MyApp.isWideScreen()){		
			this.rootView =inflater.inflate(R.layout.loading_list_h,null);
		}else{
			this.rootView =inflater.inflate(R.layout.loading_list_v,null);		
		}
	
		// Lookups search only the inflated root, so both loading layouts need these ids, or the
		// fields stay null.
		this.imageView=(ImageView)this.rootView.findViewById(R.id.loading_right_icon);
		this.progressBar=(ProgressBar)this.rootView.findViewById(R.id.loading_progress_bar);
	}
}
