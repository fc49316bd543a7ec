/*
 * Inflates the pull header layout, wide or narrow variant picked by MyApp.isWideScreen(), and
 * exposes its root, arrow icon and text view as public fields for callers to update.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;

public final class HeaderViewHolder
{
	public View rootView;
	
	public ImageView arrowView;
	
	public TextView textView;

	private LayoutInflater inflater;
	
	public HeaderViewHolder(Context context)
	{
		inflater=LayoutInflater.from(context);
		if(MyApp.isWideScreen()){		
			// Inflated with a null parent, so the root gets no layout params until a caller adds
			// it to a parent.
			this.rootView =inflater.inflate(R.layout.loading_header_h,null);
		}else{
			this.rootView =inflater.inflate(R.layout.loading_header_v,null);		
		}
		
		this.arrowView=(ImageView)this.rootView.findViewById(R.id.down_to_up_icon);
		this.textView=(TextView)this.rootView.findViewById(R.id.down_to_up_text);
	
	}
}
