/*
 * Builds a list screen for one magazine entry. The CategoryItem passed in the intent supplies the
 * serial, and the two URL builders turn it into catalog and article-list request addresses.
 * onCreate adds a footer with a close control, a list view with a cover header row and a
 * MagazineAdapter, and only then starts a MagazineLoader thread that receives this activity and
 * the inflater.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.callback.ImageLoader;
import cn.com.mm.json.parser.JsonParser;
import cn.com.mm.ui.phone.adapter.SectionedAdapter;

import java.util.List;
import java.util.Map;

public class MagazineActivity extends Activity {

	ImageLoader imageLoader;
	CategoryItem magazine;
	ListView listView;
	SectionedAdapter sectionAdapter;
	TableRow coverRow;
	String title;
 Map columnMap;
 JsonParser parser;
 LinearLayout contentLayout;
 int itemMargin;
 List mList;
 View loadingView;

	// catalog of the current serial
	String buildCatalogUrl() {
		// The serial comes from the item's author field and is appended without URL encoding, so
		// it must not contain characters that need escaping in a query.
		String serial = magazine.getAuthor();
		StringBuilder sb = new StringBuilder();
		sb.append("http://api.catalog.example/serial_catalog.php?serial=").append(serial).append("&type=json");
		return sb.toString();
	}

	// article list of the current period
	String buildArticleListUrl() {
		String serial = magazine.getAuthor();
		StringBuilder sb = new StringBuilder();
		// perpage=10000 asks for up to 10000 entries in one response instead of paging.
		sb.append("http://www.pictures.example/iphone_xml.php?period=").append(serial).append("&type=json&perpage=10000");
		return sb.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity_layout);
		magazine = (CategoryItem) this.getIntent().getExtras()
				.get(CategoryItem.class.getName());		
		parser = new JsonParser();
		imageLoader = new ImageLoader();
		title = this.getString(R.string.info_bar);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Five density-independent pixels converted to real pixels and truncated: density 1.5
		// gives 7.
		itemMargin = (int) (5 * dm.density);

			LayoutInflater inflater = LayoutInflater.from(this);
			LinearLayout root = (LinearLayout) findViewById(R.id.root_container_id);
			View footer = inflater.inflate(R.layout.base_footer_layout, null);
			root.addView(footer);
			((TextView) footer.findViewById(R.id.base_footer_more_text))
					.setText(R.string.close_text);
			footer.findViewById(R.id.base_footer_more_click_view)
					.setOnClickListener(new MagazineBackListener(this));
			((TextView) footer.findViewById(R.id.base_footer_title_id))
					.setText(title);

			contentLayout = (LinearLayout) findViewById(R.id.content_container_id);
			contentLayout.setVisibility(View.VISIBLE);
			loadingView = findViewById(R.id.loading);
			listView = (ListView) findViewById(R.id.content_list_view);
			listView.setOnItemClickListener(new MagazineItemClickListener(this));

			sectionAdapter = new MagazineAdapter(this, this);

			View  header = inflater.inflate(R.layout.article_main_headerview, null);
			coverRow=(TableRow)header.findViewById(R.id.article_main_headerview_tabrow);
			// The header takes list position 0, so positions that reach MagazineItemClickListener
			// are one higher than the matching data index.
			listView.addHeaderView(header);						
			MagazineLoader fl=new MagazineLoader(this, inflater);
			// The loader starts last, after every view and the adapter it may use have been
			// created.
			fl.start();

		
	}		
	/**
	 * Field initializers run at construction, so this handler exists before onCreate even though
	 * it is declared below it; it is bound to the main thread's looper.
	 */
	Handler handler=new Handler();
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
