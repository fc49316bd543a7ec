/*
 * Makes the search page's header follow the list as it scrolls, acting as a pull-down header. It
 * moves the header with the first row, pushes the list down beneath it, and records in the page
 * and list how much header is hidden and whether the list sits at the top. Once the header has
 * fully scrolled away, it is hidden and the list's margin is reset. Endless-scroll handling is
 * left to the base class, and loading more does nothing here.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import cn.com.mm.listener.EndlessScrollListener;

final class PullHeaderScrollListener extends EndlessScrollListener {
	final SearchPageView owner;
	/**
	 * Top of the first visible row at the previous scroll event, in pixels; the translation starts
	 * from it.
	 */
	float previousOffset;
	
	PullHeaderScrollListener(SearchPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadMore () {
	}
	
	@Override
	public final void onScroll (AbsListView view, int firstVisibleItem, int visibleItemCount, 
		int totalItemCount) {
    	// Scroll events before the list has rows or laid-out children are passed straight to the
    	// base class.
    	if (owner.listView != null && owner.listView.getCount() > 0 && owner.listView.getChildAt(0) != null) {
    		// The first child's top is 0 at rest and grows negative as the list scrolls up.
    		float offset = owner.listView.getChildAt(0).getTop();
    		// The header is treated as gone once the third row or later is first visible, or the
    		// first row has moved up by at least the header's full height.
    		if (firstVisibleItem > 1 || offset <= -owner.headerView.getMeasuredHeight()) {
    			// The hide work is skipped when the last recorded offset was exactly 0.
    			if (previousOffset != 0F) {
    				owner.headerView.setVisibility(View.GONE);
    				owner.headerView.clearAnimation();
                	final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                			RelativeLayout.LayoutParams.FILL_PARENT, 
                			RelativeLayout.LayoutParams.FILL_PARENT);
                	params.setMargins(0, 0, 0, 0);
                	owner.listView.setLayoutParams(params);
                	if (firstVisibleItem <= 1) {
                		// Reaching here with firstVisibleItem at most 1 means the offset test
                		// fired, so the whole header height counts as scrolled away.
                		owner.listView.headerOffset = owner.headerView.getMeasuredHeight();
                	}
                	owner.atTop = false;
    			}
    		} else {
    			owner.headerView.setVisibility(View.VISIBLE);
            	// Vertical values are fractions of the header's own height. For a 100 px header
            	// and an offset moving from -20 to -40, it moves from -0.2 to -0.4 of its height.
            	TranslateAnimation translation = new TranslateAnimation(
            			Animation.RELATIVE_TO_SELF, 0F,
            			Animation.RELATIVE_TO_SELF, 0F, 
            			Animation.RELATIVE_TO_SELF, previousOffset / owner.headerView.getMeasuredHeight(), 
            			Animation.RELATIVE_TO_SELF, offset / owner.headerView.getMeasuredHeight());
            	// Zero duration with fill before and after makes the header jump to the new
            	// position and stay there.
            	translation.setDuration(0);
                translation.setFillEnabled(true);
                translation.setFillBefore(true);
                translation.setFillAfter(true);
            	owner.headerView.setAnimation(translation);
            	final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            			RelativeLayout.LayoutParams.FILL_PARENT, 
            			RelativeLayout.LayoutParams.FILL_PARENT);
            	// The list starts just below the header's visible part: with a 100 px header and
            	// offset -40, the top margin is 60.
            	params.setMargins(0, (int)(owner.headerView.getMeasuredHeight() + offset), 0, 0);
            	owner.listView.setLayoutParams(params);
            	// An offset of exactly 0 means the list is at rest at the top; otherwise the
            	// absolute offset, 40 in the example, is stored as the hidden header amount.
            	if (offset == 0F) {
            		owner.listView.headerOffset = 0;
            		owner.atTop = true;
            	} else {
            		owner.listView.headerOffset = (int)Math.abs(offset);
            		owner.atTop = false;
            	}
    		}
    		// Stored in both branches, so the next event animates from here.
    		previousOffset = offset;
    	}
		// Called on every event so the endless-scroll base class still sees each scroll.
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
