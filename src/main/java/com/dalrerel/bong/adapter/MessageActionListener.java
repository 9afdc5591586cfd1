/*
 * Callbacks for taps on a message row, each given the row's position.
 */
package com.dalrerel.bong.adapter;

public interface MessageActionListener {
    public void onRightClick(int position);

    public void onLeftClick(int position);

    public void onEdit(int position);
}
