/*
 * Pull-to-refresh callback for a product list. Each completed pull runs a newly created
 * LoadDataTask for the section.
 */
package cn.com.mm.ui.phone.home;

import cn.com.mm.ui.pad.view.ActionListener;

final class RefreshListener implements ActionListener
{
    RefreshListener(ProductListSection productListSection)
    {
        this.section = productListSection;
    }

    @Override
    public final void onComplete()
    {
        new LoadDataTask(this.section).execute(new Void[0]);
    }

    final ProductListSection section;
}
