/*
 * Shows the articles of one magazine in a gallery. onCreate reads the CategoryItem passed under
 * "magazine", builds magazineUrl from its serial, wires the back, share and gallery listeners, and
 * starts MainDataLoader. showGallery builds the adapter and posts MainAdapterSetter to the
 * handler, but only when both the JSON and the articles list are non-empty. When the screen
 * started with request code 1 returns result 2, this screen sets result 2 and finishes too.
 */
package cn.com.mm.ui.pad.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.cache2.NetworkChecker;
import cn.com.mm.ui.pad.adapter.MixedGalleryAdapter;
import cn.com.mm.ui.pad.view.MazGallery;

import java.util.List;

/**
 * 打印主目录
 * 
 */
public class PadPrintMainAct extends Activity {
  ProgressBar progressBar;
  List articles;
  NetworkChecker imageLoader;
  Handler handler = new Handler();
  MixedGalleryAdapter adapter;
  MazGallery gallery;
  TextView titleView;
  String magazineUrl;
  private CategoryItem magazine;
  private String serial;
  private String magazineCode;

  private View backButton;

  private View shareButton;

  static void showGallery(PadPrintMainAct act, String json) {
    // A null or empty JSON string, or a null or empty articles list, leaves the gallery without an
    // adapter.
    if (json != null && !json.equals("") && act.articles != null && !act.articles.isEmpty()) {
      act.adapter = new MixedGalleryAdapter(act, act.articles, act.gallery, act.handler);
      act.handler.post(new MainAdapterSetter(act));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    
    // Any other request or result code leaves this screen open.
    if (requestCode==1&&resultCode == 2)
    {
      setResult(2);
      finish();
    }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.magazine_gallery);
    imageLoader = new NetworkChecker(this);

    progressBar = (ProgressBar)findViewById(R.id.gallery_progress_bar);
    gallery = (MazGallery)findViewById(R.id.maz_gallery);

    titleView = (TextView)findViewById(R.id.title);

    backButton = findViewById(R.id.gallery_btn_back);
    shareButton = findViewById(R.id.btn_share);

    // The extras and the magazine extra are used without null checks, so the intent must carry a
    // CategoryItem under this key.
    this.magazine = ((CategoryItem)this.getIntent().getExtras()
            .getSerializable("magazine"));
    // getAuthor supplies the serial used in the URL, the same accessor PadMazAct uses for serials,
    // and getKey supplies the code.
    this.serial = this.magazine.getAuthor();
    this.magazineCode = this.magazine.getKey();
    // The serial is appended as a query parameter to the base magazine URL from resources.
    this.magazineUrl = (getString(R.string.AppMagazineUri) + "&serial=" + this.serial);

    backButton.setOnClickListener(new MainBackClickListener(this));
    shareButton.setOnClickListener(new MainMazClickListener(this));

    gallery.setOnItemSelectedListener(new MainItemSelectedListener(this));
    gallery.setOnItemClickListener(new MainItemClickListener(this));
    new MainDataLoader(this).start();
  }
  
  protected void onDestroy() {
      super.onDestroy();
      System.gc();
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Only the first back press, with repeat count 0, finishes the screen
      // and applies the slide transition.
      if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
          finish();
          overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
          return true;
      }
      return super.onKeyDown(keyCode, event);
  }

  protected void onPause() {
      super.onPause();
      
      com.umeng.a.a_2.a(this);
  }
  
  protected void onResume() {
      super.onResume();
      
      com.umeng.a.a_2.b(this);
  }
}
