package cn.com.mm.ui.daily.activity;

final class HideCategoryLoadingRunnable implements Runnable {

    final CategoryActivity activity;

    HideCategoryLoadingRunnable(CategoryActivity categoryactivity)
    {
        activity = categoryactivity;
    }

    @Override
    public final void run()
    {
        activity.loadingView.setVisibility(8);
    }
}
