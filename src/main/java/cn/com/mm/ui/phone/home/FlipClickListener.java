/*
 * Click handler for a product list's front-page trigger. It turns the flipper back one page with
 * the list's left-pushing animations.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;

final class FlipClickListener implements View.OnClickListener
{
    FlipClickListener(ProductListSection productListSection)
    {
        this.section = productListSection;
    }

    @Override
    public final void onClick(View view)
    {
        this.section.flipper.setInAnimation(this.section.inAnim);
        this.section.flipper.setOutAnimation(this.section.outAnim);
        // Selecting child 1 first gives the following showPrevious a fixed index to step back
        // from, whatever page is currently displayed.
        this.section.flipper.setDisplayedChild(1);
        this.section.flipper.showPrevious();
    }

    final ProductListSection section;
}
