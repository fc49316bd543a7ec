/*
 * Receives the tag word, without its "#" prefix, when a row's tag is tapped.
 */
package cn.com.mm.ui.daily.adapter;

public interface TagListener
{
  void onTagClicked(String tag);
}
