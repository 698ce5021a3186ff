package com.evteren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.SearchBean;

/**
 * 热门推荐 of the search screen when a release form asks it for a name: one line per entry; a tap
 * hands the entry's name back under "OfferName", as the screen's confirm button hands the typed
 * text.
 */
public class GuideListAdapter extends DataListAdapter<SearchBean> {

    public GuideListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_text, parent);
        final SearchBean entry = data.get(position);
        ((TextView) convertView).setText(entry.getTypeName());
        convertView.setOnClickListener(v -> handBackName(context, entry.getTypeName()));
        return convertView;
    }

    /**
     * Ends the search screen, handing the name back to the release form under "OfferName".
     */
    static void handBackName(Context context, String name) {
        Intent intent = new Intent();
        intent.putExtra("OfferName", name);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        ((Activity) context).finish();
    }
}
