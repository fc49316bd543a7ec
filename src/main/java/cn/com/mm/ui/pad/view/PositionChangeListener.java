/*
 * Declares one callback that receives a new position as an int.
 */
package cn.com.mm.ui.pad.view;

public interface PositionChangeListener {
    void onPositionChanged(int newPosition);
}
