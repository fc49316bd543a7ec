/*
 * Declares one callback that receives a new index as an int.
 */
package cn.com.mm.ui.pad.view;

public interface IndexChangeListener {
    void onIndexChanged(int newIndex);
}
