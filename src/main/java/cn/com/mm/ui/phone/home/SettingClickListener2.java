/*
 * Opens SettingActivity from a product list's settings button, with a slide-up transition.
 */
package cn.com.mm.ui.phone.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.phone.SettingActivity;

final class SettingClickListener2 implements View.OnClickListener
{
    SettingClickListener2(ProductListSection productListSection)
    {
        this.section = productListSection;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(this.section.context, SettingActivity.class);
        // The context must be an Activity because of the cast below. The transition override
        // follows startActivity so that it applies to this launch.
        this.section.context.startActivity(intent);
        ((Activity)this.section.context).overridePendingTransition(R.anim.push_up_in,
                        R.anim.push_up_out);
    }

    final ProductListSection section;
}
