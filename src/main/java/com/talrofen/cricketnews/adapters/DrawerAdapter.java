/*
 * Supplies a ListView with one row per CatModel, showing the category name with some marker
 * characters stripped and a divider under every row but the last. Rows are inflated only when
 * ListView passes no recycled view. The selected position is only stored and returned through its
 * getter and setter.
 */
package com.talrofen.cricketnews.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrofen.cricketnews.R;
import com.talrofen.cricketnews.models.CatModel;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {
    Activity context;
    ArrayList<CatModel> dList;
    static private ArrayList<Bitmap> imageBitmapsArray;
    private LayoutInflater mInflater;

    private int mSelectedItem;

    public DrawerAdapter(Activity context, ArrayList<CatModel> dList) {
        super();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.dList = dList;
    }

    @Override
    public int getCount() {
        return this.dList.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.dList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        View rowView = convertView;
        if (rowView == null) {

            // Passing parent with attach set to false gives the row the parent's layout params and
            // leaves adding the view to ListView.
            rowView = context.getLayoutInflater().inflate(R.layout.drawer_list_sample_layout, parent, false);
            holder.tvTitle = (TextView) rowView.findViewById(R.id.tvTitle);
            holder.divider = rowView.findViewById(R.id.v);
            // The tag keeps the looked-up views, so a recycled row skips findViewById on later
            // calls.
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // hide the divider under the last row
        if (position == dList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            // Set explicitly because a recycled row may have been the last row before, with its
            // divider still hidden.
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Removes every '*', every '@' and each ".." pair, in that order: "Test*@..Match" becomes
        // "TestMatch", while "a...b" keeps one dot as "a.b".
        holder.tvTitle.setText(dList.get(position).getCatName().replace("*", "").replace("@", "").replace("..", ""));
        return rowView;
    }

    static class ViewHolder {
        View divider;
        TextView tvTitle;
        public ImageView ivIcon;

    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        mSelectedItem = selectedItem;
    }
}
