package com.evteren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.SearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门推荐 of the search screen when a release form asks it for a name: one line per entry; a tap
 * hands the entry's name back under "OfferName", as the screen's confirm button hands the typed
 * text.
 */
public class GuideListAdapter extends BaseAdapter {

    private Context context;
    private List<SearchBean> data = new ArrayList<>();

    public GuideListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SearchBean> data) {
        this.data = data == null ? new ArrayList<SearchBean>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        final SearchBean entry = data.get(position);
        ((TextView) convertView).setText(entry.getTypeName());
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("OfferName", entry.getTypeName());
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
            ((Activity) context).finish();
        });
        return convertView;
    }
}
