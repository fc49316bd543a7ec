/*
 * Feeds a ListView with a cached header row, then a row of two cover images, then sections of
 * article headlines, each led by a section title row. buildSections runs from the constructor and
 * flattens the Catalogue's section map into three lists: sectionTitles, sectionStarts (the list
 * position of each title row) and articles (every article in section order). getView reads those
 * lists to tell title rows from article rows and to find the article for a position.
 * ArticleClickListener reuses the articles list, so its indexes must match what getView computes.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.ui.daily.model.Catalog;
import cn.com.mm.ui.daily.model.Catalogue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Daily news adapter
 * 
 */
public final class DailyListAdapter3 extends BaseAdapter {
	/**
	 * When this is null only the header row is counted, so getView never reaches position 1, which
	 * reads data.
	 */
	Catalogue data;
	Context context;
	LayoutInflater inflater;
	String title;
	private ImageLoader imageLoader;

	/**
	 * Keys are section titles and values are ArrayLists of Article; getView looks sections up here
	 * again by title.
	 */
	HashMap sections;
	ArrayList sectionTitles = new ArrayList();
	/**
	 * Holds, as Integer, the list position of each section's title row; entry i pairs with entry i
	 * of sectionTitles.
	 */
	ArrayList sectionStarts = new ArrayList();
	/**
	 * Every article of every section, flattened in section order; ArticleClickListener sends this
	 * list with an index into it.
	 */
	ArrayList articles = new ArrayList();
	int itemCount = 0;
	private TextView headerTitle;
	private ImageView headerIcon;
	private View closeButton;
	private View headerView;

	public DailyListAdapter3(Context context, Catalogue data, String title) {
		this.context = context;
		this.data = data;
		this.title = title;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
		buildSections();
	}

	/**
	 * Clears the lists first so a rebuild starts empty; section order follows the map's key
	 * iteration order.
	 */
	private void buildSections() {
		sectionTitles.clear();
		sectionStarts.clear();
		articles.clear();

		// Example: sections A with 3 articles and B with 2 give header 0, image row 1, A title 2,
		// A articles 3 to 5, B title 6, B articles 7 to 8, so itemCount ends at 9.
		itemCount = 0;
		// building sections
		itemCount++;
		if (data != null) {
			itemCount++;
			sections = data.getSections();
			Iterator it = sections.keySet().iterator();
			while (it.hasNext()) {
				sectionStarts.add(itemCount);
				String key = it.next().toString();
				sectionTitles.add(key);
				ArrayList arrList = (ArrayList) sections.get(key);
				articles.addAll(arrList);
				// This line is the first line in a new section
				itemCount++;
				// making room for the articles in the current section
				itemCount = itemCount + arrList.size();
			}
		}
	}

	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The header is inflated once and cached, so its icon and title are set only on the first
		// call.
		if (position == 0) {
			if (headerView == null) {
    			if (MyApp.isWideScreen()) {
    				headerView = LayoutInflater.from(context).inflate(R.layout.news_header_tablet, null);
    			} else {
    				headerView = LayoutInflater.from(context).inflate(R.layout.news_header_phone, null);
    			}
    			
    			closeButton = headerView.findViewById(R.id.button_close);
    			
    			headerIcon = (ImageView) headerView.findViewById(R.id.news_header_icon_v);
    			headerIcon.setImageResource(R.drawable.def_fb_big_1);
    			// Defines listeners for the buttons
    			closeButton.setOnClickListener(new CloseActivityClickListener(this));

    			headerTitle = (TextView) headerView.findViewById(R.id.title_text);
    			headerTitle.setText(title);
			}
			convertView = headerView;
		} else if (position == 1) {
			// Position 1 exists only when data is non-null; it shows images from the first two
			// catalogs.
			if (MyApp.isWideScreen()) {
				convertView = inflater.inflate(R.layout.row_panel_image_tablet, null);
			} else {
				convertView = inflater.inflate(R.layout.row_panel_image, null);
			}
			
			TextView headline = (TextView) convertView.findViewById(R.id.row_text_headline);
			ImageView imageLeft = (ImageView) convertView.findViewById(R.id.row_image_left);
			ProgressBar progressLeft = (ProgressBar) convertView.findViewById(R.id.progress_left);
			ImageView imageRight = (ImageView) convertView.findViewById(R.id.row_image_right);
			ProgressBar progressRight = (ProgressBar) convertView.findViewById(R.id.progress_right);
			
			headline.setText(data.getTitle());
			
			progressLeft.setVisibility(View.VISIBLE);
			progressRight.setVisibility(View.VISIBLE);
				
			ArrayList catalogs = data.getCatalogs();
			for (int i=0; i<catalogs.size(); i++) {
				Catalog catalog = (Catalog) catalogs.get(i);
				String url = catalog.getUrl();
				// A null or empty url skips that side, leaving its spinner visible; catalogs after
				// the second are ignored.
				if (url == null || "".equals(url)) {
					continue;
				}
				
				if (i == 0) {
					// A bitmap returned at once is shown now; otherwise FirstImageLoadCallback
					// sets it when loading ends.
					Bitmap bmp = imageLoader.loadBitmapAsync(url, new FirstImageLoadCallback(this, imageLeft, progressLeft));
					if (bmp != null && !bmp.isRecycled()) {
						imageLeft.setImageBitmap(bmp);
						progressLeft.setVisibility(View.GONE);
					}
				} else if (i == 1) {
					Bitmap bmp = imageLoader.loadBitmapAsync(url, new SecondImageLoadCallback(this, imageRight, progressRight));
					if (bmp != null && !bmp.isRecycled()) {
						imageRight.setImageBitmap(bmp);
						progressRight.setVisibility(View.GONE);
					}
				}
			}
		} else {
			// indexOf boxes position and compares by value: a match marks a section title row, -1
			// an article row.
			int index = sectionStarts.indexOf(position);
			View v;
			if (index < 0) {
				// Instantiating a row
				if (MyApp.isWideScreen()) {
    				v = inflater.inflate(R.layout.row_headline_tablet, null);
    			} else {
    				v = inflater.inflate(R.layout.row_headline, null);
    			}
				TextView headline = (TextView) v.findViewById(R.id.row_text_headline);
    			// Looking for the article to show in this position
    			Article article = null;
    			int size = sectionStarts.size();
    			int articleIndex = 0;
    			String keyToSearch = null;
    			// Picks the section whose title row lies before position and whose next title row,
    			// if any, lies after it; with starts 2 and 6, position 4 gives the first section
    			// and articleIndex 4 - 2 - 1 = 1.
    			for (int i = 0; i < size; i++) {
    				// Obtains the position where this section starts
    				int sectionPosition = (Integer) sectionStarts.get(i);
    				// The position must lie after the start of this section
    				boolean condition = (position > sectionPosition);
    				if (condition) {
    					// If the current section is the last one
    					if (i == (size - 1)) {
    						keyToSearch = (String) sectionTitles.get(i);
    						// Obtains position of the current article in the section
    						articleIndex = position - sectionPosition - 1;
    					} else if (position < (Integer) sectionStarts.get(i + 1)) {
    						keyToSearch = (String) sectionTitles.get(i);
    						// Obtains article in the current section
    						articleIndex = position - sectionPosition - 1;
    					}
    				}
    			}
    			ArrayList arrList = (ArrayList) sections.get(keyToSearch);
    			// If no section matched, keyToSearch stays null and the row gets no text or
    			// listener.
    			if (arrList != null) {
    				// If exists the article on the specified section
    				article = (Article) arrList.get(articleIndex);
    				
    				// Setts the values in this row
    				headline.setText(article.getTitle());
    				// indexOf returns the first equal article, so an article equal to one in an
    				// earlier section opens at that earlier index.
    				int ai = articles.indexOf(article);
    				headline.setOnClickListener(new ArticleClickListener(this, ai));
    			}
			} else {
				if (MyApp.isWideScreen()) {
					v = inflater.inflate(R.layout.row_section_tablet_v2, null);
        			} else {
        				v = inflater.inflate(R.layout.row_section_v2, null);
        			}
				TextView title = (TextView) v.findViewById(R.id.row_text_headline);
				title.setText((String) sectionTitles.get(index));

			}

			// Section and article rows are inflated anew on every call; convertView is not reused
			// here.
			convertView = v;
		}
		return convertView;
	}

}
