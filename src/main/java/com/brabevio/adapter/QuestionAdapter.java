/*
 * Feeds a list of QuestionInfo to a spinner. setData swaps in the list and tells the spinner to
 * redraw. Each row is a stock dropdown TextView that shows the item's value.
 */
package com.brabevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabevio.model.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全问题下拉列表，显示 QuestionInfo.value
 */
public class QuestionAdapter extends BaseAdapter {
    /**
     * Starts empty so the spinner can be bound before the questions arrive. setData may replace it
     * with null, which getCount reports as zero rows.
     */
    private List<QuestionInfo> data = new ArrayList<>();
    private Context context;

    public QuestionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<QuestionInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public QuestionInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the spinner offers no recycled row. The cast below relies on this
            // stock layout's root being a TextView.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).value);
        return convertView;
    }
}
