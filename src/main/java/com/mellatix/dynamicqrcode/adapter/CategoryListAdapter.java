/*
 * Makes a spinner list categories by name, building the closed spinner and each drop-down row the
 * same way through getRow.
 */
package com.mellatix.dynamicqrcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mellatix.dynamicqrcode.model.CategoryModel;

import java.util.ArrayList;

/**
 * Spinner adapter showing category names. resource must be a layout whose root is a TextView.
 */
public class CategoryListAdapter extends ArrayAdapter<CategoryModel> {
    private Context context;
    private int resource;

    public CategoryListAdapter(Context context, int resource, ArrayList<CategoryModel> arrayList) {
        super(context, resource, arrayList);
        this.context = context;
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    private View getRow(int position, View convertView, ViewGroup parent) {
        // convertView is a row this adapter made earlier, so it is reused and only its text
        // changes; a row is inflated only when none is offered.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(resource, parent, false);
        }
        // getItem reads from the list passed to the ArrayAdapter constructor, so position must lie
        // within it.
        textView.setText(getItem(position).getCatname());
        return textView;
    }
}
