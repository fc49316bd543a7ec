/*
 * Pairs a Channel used as a section header with the adapter for its rows.
 */
package cn.com.mm.ui.phone.adapter;

import android.widget.Adapter;

import cn.com.mm.bean.Channel;

public final class SectionEntry{

	Channel section;
	Adapter adapter;
	public SectionEntry(Channel section,Adapter adapter){
		this.section=section;
		this.adapter=adapter;
	}	
	
	
	
}
