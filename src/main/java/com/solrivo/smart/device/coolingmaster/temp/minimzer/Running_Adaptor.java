/*
 * Reads the static MainActivity.runningList on each call instead of keeping its own copy, so
 * count, items and rows follow that list as it is when the ListView asks. After the list changes,
 * the view redraws only once notifyDataSetChanged is called. Passed-in row views are reused rather
 * than inflated again.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of MainActivity.runningList for the cooling screen: icon, label and checked state.
 */
public class Running_Adaptor extends BaseAdapter {
    private LayoutInflater mInflator;

    Running_Adaptor(Context context) {
        mInflator = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return MainActivity.runningList.size();
    }

    @Override
    public Object getItem(int i) {
        return MainActivity.runningList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when rows before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflator.inflate(R.layout.running_item, parent, false);
        }
        // Icon, label, typeface and check are set on every call, so a reused row never keeps the
        // previous item's values.
        RunningItem item = MainActivity.runningList.get(i);
        ((ImageView) view.findViewById(R.id.runningIcon)).setImageDrawable(item.getIcon());
        TextView title = (TextView) view.findViewById(R.id.runningTitle);
        title.setText(item.getLabel());
        title.setTypeface(AppAnaylatics.RobotoLight);
        ((CheckBox) view.findViewById(R.id.runningChk)).setChecked(item.isChk());
        return view;
    }
}
