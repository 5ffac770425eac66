/*
 * Generic list adapter that holds a context, the backing list, a selected item and a date value,
 * and leaves getView to subclasses. Its refresh overloads either replace the list or append to it
 * for paged loading, then notify the view.
 */
package com.zentavex.study.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;

    public List<T> list;

    public T current;

    public long date;

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // A negative position is clamped to the first item. An empty or null list gives null.
        if (position < 0) position = 0;
        return (list != null && list.size() > 0) ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public BaseListAdapter() {

    }

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.list = list;
        this.context = context;
    }

    public BaseListAdapter(Context context, List<T> list, T current) {
        this.list = list;
        this.context = context;
        this.current = current;
    }

    public BaseListAdapter(Context context, List<T> list, long date) {
        this.list = list;
        this.context = context;
        this.date = date;
    }

    public BaseListAdapter(List<T> list) {
        this.list = list;
    }

    public void refresh(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Page 1 or an empty adapter replaces the list, and later pages append. An empty later page
     * appends nothing and decrements the returned page, e.g. refresh(empty, 3) leaves the list as
     * it was and returns 2.
     */
    public int refresh(List<T> list, int page) {
        if (null == list) {
            list = new ArrayList<T>();
        }
        if (page > 1 && null != this.list) {
            if (list.size() == 0) {
                page = page - 1;
            } else {
                this.list.addAll(list);
                notifyDataSetChanged();
            }
        } else {
            this.list = list;
            notifyDataSetChanged();
        }
        return page;
    }

    /**
     * A nonzero offsetId appends to the existing list and zero replaces it. Unlike the paged form,
     * it notifies even when nothing was added.
     */
    public void refresh(List<T> list, long offsetId) {
        if (null == list) {
            list = new ArrayList<T>();
        }
        if (offsetId != 0 && null != this.list) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * The current list must already be non-null, since this appends without replacing.
     */
    public void refreshAdd(List<T> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Doesn't notify, so call notifyDataSetChanged afterwards to redraw.
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    public T getCurrent() {
        return current;
    }

    /**
     * Notifies so that rows can redraw their selected state.
     */
    public void setCurrent(T current) {
        this.current = current;
        notifyDataSetChanged();
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

}
