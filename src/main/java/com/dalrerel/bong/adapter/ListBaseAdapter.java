/*
 * Base adapter that keeps its rows in a public LinkedList and leaves only row view creation to
 * subclasses, through getItemView. addItems and clear change the list and notify the attached
 * view.
 */
package com.dalrerel.bong.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A Just Basic Adapter, with often operate for list
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    /**
     * The reference never changes, but code that edits the list directly must call
     * notifyDataSetChanged itself.
     */
    public final List<T> items = new LinkedList<T>();

    public final void addItems(List<T> data) {
        // A null list is ignored and no notification is sent.
        if (data != null) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        // An index past the end returns null instead of throwing. A negative index still reaches
        // LinkedList.get and throws.
        return i > items.size() - 1 ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        getCount();
        return getItemView(i, view, viewGroup);
    }

    protected abstract View getItemView(int i, View view, ViewGroup viewGroup);
}
