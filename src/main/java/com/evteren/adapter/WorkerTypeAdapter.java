package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evteren.activity.job.JobTypeFilterActivity;
import com.evteren.jieyoulian.model.WorkerTypeBean;

/**
 * 工种宫格: one cell per kind of worker (picture and name); a tap opens the job list of that
 * kind, on the side given by setType ("0" job seekers, "1" recruiters).
 */
public class WorkerTypeAdapter extends DataListAdapter<WorkerTypeBean> {

    private String type;

    public WorkerTypeAdapter(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WorkerTypeBean workerType = data.get(position);
        convertView = bindIconCell(convertView, parent, workerType.getPhoto(), workerType.getItself_name());
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, JobTypeFilterActivity.class);
            intent.putExtra("itself_name", workerType.getItself_name());
            intent.putExtra("type", type);
            context.startActivity(intent);
        });
        return convertView;
    }
}
