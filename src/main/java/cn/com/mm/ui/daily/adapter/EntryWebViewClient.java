/*
 * Drives the entry's WebView. When a page finishes, it allows network images, asks the page for
 * its body HTML through the HTMLOUT bridge and schedules afterPageLoaded. On an error it retries
 * once, then finishes the same way. Link taps are intercepted: ordinary links open a video player
 * for .mp4 files or EntryHrefAct otherwise, and JSCall links that carry a jsonURL open the picture
 * viewer or return a picture index. The adapter's ready, navigating, returnResult and
 * refreshAfterOpen flags choose which path runs.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mm.R;
import cn.com.mm.ui.daily.DailyLog;
import cn.com.mm.ui.daily.activity.EntryHrefAct;
import cn.com.mm.ui.daily.activity.PicSingleAct;
import cn.com.mm.ui.daily.activity.VideoPlayActivity;

final class EntryWebViewClient extends WebViewClient {
    final EntryAdapter adapter;
    
    EntryWebViewClient(EntryAdapter entryAdapter) {
        adapter = entryAdapter;
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        // The loading indicator is hidden and image blocking is lifted once the page has finished,
        // so its images can now load.
        adapter.hideLoading();
        adapter.webSettings.setBlockNetworkImage(false);
        super.onPageFinished(view, url);
        // Calls the page's get_body_html and hands the result to a Java object registered as
        // HTMLOUT; both names must exist for the call to reach Java.
        adapter.viewHolder.webView.loadUrl("javascript:window.HTMLOUT.getHtml(window.get_body_html());");
        // afterPageLoaded runs 200 ms later through PageReloadTask on the handler, not directly
        // inside this callback.
        adapter.handler.postDelayed(new PageReloadTask(this), 200L);
        adapter.callback.setLoading(true);
    }
    
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // ready allows a single reload of pageUrl. It is cleared first, so a second error
        // takes the finish path below.
        if (adapter.ready) {
            adapter.ready = false;
            adapter.viewHolder.webView.loadUrl(adapter.pageUrl);
            return;
        } else {
            // A second error ends like a finished page, but afterPageLoaded runs at once, with no
            // HTML call and no delay.
            adapter.hideLoading();
            adapter.afterPageLoaded();
            adapter.callback.setLoading(true);
            return;
        }
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// Null or empty URLs return false, which leaves the WebView to handle them itself.
    	if (url == null) return false;
        if (url.equals("")) return false;
        // The JSCall prefix is matched regardless of case; any other URL is handled here and
        // consumed by returning true.
        if (!url.toLowerCase().startsWith("JSCall".toLowerCase())) {
        	// Only the endings ".mp4" and ".MP4" go to the video player; an ending such as ".Mp4"
        	// falls through to EntryHrefAct.
        	if (url.endsWith(".mp4")||url.endsWith(".MP4")) {
        		DailyLog.error("videoUrl:"+url);
        		Intent videoIntent = new Intent(adapter.context, VideoPlayActivity.class);
        	    videoIntent.putExtra("url", url);
        	    adapter.context.startActivity(videoIntent);
            	((Activity)adapter.context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
        	} else {
        		// navigating is cleared before an external link opens, so a later JSCall picture
        		// link is skipped until the flag is set again.
        		adapter.navigating = false;
                Intent hrefIntent = new Intent(adapter.context, EntryHrefAct.class);
                hrefIntent.putExtra("url", url);
                ((Activity)adapter.context).startActivity(hrefIntent);
                ((Activity)adapter.context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
                // With refreshAfterOpen set, the owner refreshes right after the new activity
                // starts.
                if (adapter.refreshAfterOpen) {
                    adapter.callback.onRefresh();
                }
        	}
            return true;
        }
        // JSCall URLs without the jsonURL= prefix, or with nothing after it, still reach the final
        // return true and do nothing.
        if (url.toLowerCase().startsWith("JSCall://jsonURL=".toLowerCase())) {
            String jsonUrl = url.substring("JSCall://jsonURL=".length());
            if (!"".equals(jsonUrl)) {
                String picIndex = "0";
                // A '#' splits the address from a picture index: "a.json#4" gives jsonUrl "a.json"
                // and index "4". A bare trailing "#" leaves the index as "#", which then fails to
                // parse.
                if (jsonUrl.contains("#")) {
                    picIndex = jsonUrl.substring(jsonUrl.indexOf("#"));
                    if (picIndex.length()>1) {
                    	picIndex = picIndex.substring(1);
                    }
                    jsonUrl = jsonUrl.substring(0, jsonUrl.indexOf("#"));
                }
                // navigating gates each picture tap and is cleared at once, so a repeated tap does
                // nothing until something sets the flag again.
                if (adapter.navigating) {
                	adapter.navigating = false;
                	// With returnResult set, the index becomes the result's "pic_index" and the screen
                	// closes. If that throws, for example on a non-numeric index, it falls back to
                	// opening PicSingleAct.
                	if (adapter.returnResult) {
                		try {
                			((Activity)adapter.context).setResult(Activity.RESULT_OK, new Intent().putExtra("pic_index", Integer.parseInt(picIndex)));
                			((Activity)adapter.context).finish();
                			((Activity)adapter.context).overridePendingTransition(R.anim.stand, R.anim.push_right_out);
                		} catch(Exception e) {
                			e.printStackTrace();
                			Intent intent = new Intent(adapter.context, PicSingleAct.class);
                	        intent.putExtra("title", adapter.item.getTitle());
                	        intent.putExtra("url", jsonUrl);
                	        intent.putExtra("linkid", adapter.item.getLinkId());
                	        // If the index is not a number, the pic_index extra is left out and
                	        // the viewer is still opened.
                	        try {
                	            intent.putExtra("pic_index", Integer.valueOf(picIndex));
                	        } catch (Exception e2) {
                	            e2.printStackTrace();
                	        }
                	        intent.putExtra("entry_to_pic", true);
                	        ((Activity) adapter.context).startActivityForResult(intent, PicSingleAct.requestCode);
                	        ((Activity)adapter.context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
                	        if (adapter.refreshAfterOpen) {
                			adapter.callback.onRefresh();
                			}
                		}
                	}
                	else {
	                	// Without returnResult, the picture viewer starts for a result under
	                	// PicSingleAct.requestCode. It receives the title, the json address, the
	                	// link id and the index if the index parses.
	                	Intent intent = new Intent(adapter.context, PicSingleAct.class);
	                    intent.putExtra("title", adapter.item.getTitle());
	                    intent.putExtra("url", jsonUrl);
	                    intent.putExtra("linkid", adapter.item.getLinkId());
	                    try {
	                        intent.putExtra("pic_index", Integer.valueOf(picIndex));
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }
	                    intent.putExtra("entry_to_pic", true);
	                    ((Activity) adapter.context).startActivityForResult(intent, PicSingleAct.requestCode);
	                    ((Activity)adapter.context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
	                    if (adapter.refreshAfterOpen) {
	                        adapter.callback.onRefresh();
	                    }
                	}
                }
            }
        }
        return true;
    }
}
