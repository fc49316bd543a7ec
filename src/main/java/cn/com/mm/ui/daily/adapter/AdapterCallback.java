package cn.com.mm.ui.daily.adapter;

/**
 * The host of a PicPagerAdapter; it is told nothing.
 */
public interface AdapterCallback {
}
