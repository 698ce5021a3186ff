package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evteren.activity.car.CarFilterActivity;
import com.evteren.activity.job.JobTypeFilterActivity;
import com.evteren.activity.material.MaterialFilterActivity;
import com.evteren.activity.mechanical.MechanicalTypeFilterActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.SearchBean;

/**
 * 搜索结果: one line per result. When a release form asked for a name (release flag "release") a
 * tap hands the result's name back under "OfferName"; otherwise it opens the list of that kind
 * filtered by the name, as the screen's hot labels do, the job list on the side given by
 * setSwitchOver.
 */
public class HistoryListAdapter extends DataListAdapter<SearchBean> {

    private String switchOver;
    private String releaseFlag;

    public HistoryListAdapter(Context context) {
        super(context);
    }

    public void setSwitchOver(String switchOver) {
        this.switchOver = switchOver;
    }

    public void setReleaseFlag(String releaseFlag) {
        this.releaseFlag = releaseFlag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_text, parent);
        final SearchBean result = data.get(position);
        ((TextView) convertView).setText(result.getTypeName());
        convertView.setOnClickListener(v -> open(result));
        return convertView;
    }

    private void open(SearchBean result) {
        if ("release".equals(releaseFlag)) {
            GuideListAdapter.handBackName(context, result.getTypeName());
            return;
        }
        Intent intent;
        if ("4".equals(result.getObjId())) {
            intent = new Intent(context, MaterialFilterActivity.class);
            intent.putExtra("typeName", result.getTypeName());
        } else if ("2".equals(result.getObjId())) {
            intent = new Intent(context, CarFilterActivity.class);
            intent.putExtra("carType", result.getTypeName());
        } else if ("3".equals(result.getObjId())) {
            intent = new Intent(context, MechanicalTypeFilterActivity.class);
            intent.putExtra("mechanicalType", result.getTypeName());
        } else if ("1".equals(result.getObjId())) {
            intent = new Intent(context, JobTypeFilterActivity.class);
            intent.putExtra("itself_name", result.getTypeName());
            intent.putExtra("type", switchOver);
        } else {
            return;
        }
        context.startActivity(intent);
    }
}
