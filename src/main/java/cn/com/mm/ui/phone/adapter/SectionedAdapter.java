/*
 * Concatenates several child adapters into one list, with each one preceded by a header row that
 * the subclass builds from its Channel. Every lookup walks the sections in order and subtracts
 * each section's size, which is its child count plus one for the header, until the position falls
 * inside one of them.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.com.mm.bean.Channel;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedAdapter extends BaseAdapter{

	private LinearLayout container;
	private LayoutInflater inflater;
	private List<SectionEntry> sections = new ArrayList<SectionEntry>();
	private static int TYPE_SECTION_HEADER = 0;  
	
	public SectionedAdapter(Context context,LinearLayout container){
		this.inflater = LayoutInflater.from(context);
		this.container=container;
	}

	/*
	 * abstract method to return a view set as the section
	 * */
	protected abstract View createSectionView(Channel channel,int position,View convertView,LayoutInflater inflater);
	
	public final void setSections(List sections){
		this.sections=sections;
	}
	
	@Override
	public int getCount() {
		int total = 0;
		for (SectionEntry section : sections) {
			// Example: sections with 3 and 2 rows give 4 + 3 = 7 positions.
			total+=section.adapter.getCount()+1;
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (SectionEntry section : sections) {
			if(position == 0)
				return section;
			int size = section.adapter.getCount() + 1;
			if(position< size)
				return section.adapter.getItem(position -1);
			position-=size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public int getItemViewType(int position){
		// Headers use type 0. Each section's child types are shifted past all earlier sections'
		// types so that no two children share a type, which matches getViewTypeCount.
		int typeOffset = TYPE_SECTION_HEADER + 1;  
		
		 for (SectionEntry section : sections) {
			 if(position == 0)
				 return TYPE_SECTION_HEADER;
			 int size = section.adapter.getCount() + 1;
			 if(position<size){
				 return typeOffset +section.adapter.getItemViewType(position-1);
			 }
			 position -= size;
			 typeOffset+= section.adapter.getViewTypeCount();
		}
		return -1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(sections==null || sections.isEmpty()){
			return null;
		}
		int sectionnum = 0;
		for (SectionEntry section : sections) {
			if(position == 0)
				return (createSectionView(section.section, sectionnum, convertView, inflater));
			int size = section.adapter.getCount() +1;
			if(position<size){
				return section.adapter.getView(position-1, convertView, parent);
			}
			position-=size;
			sectionnum++;
		}
		return null;
	}

	@Override
	public int getViewTypeCount() {
		int total = 1;
		 for (SectionEntry section : sections) {  
			 total +=section.adapter.getViewTypeCount();
		 }
		return total;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows cannot be clicked or selected.
		return (getItemViewType(position) != TYPE_SECTION_HEADER);
	}

}
