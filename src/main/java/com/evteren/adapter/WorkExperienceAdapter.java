/*
 * Each WorkExperienceBean is drawn into a recycled item_work_experience row, using the data list
 * and inflate helper that DataListAdapter provides. Besides the data, the only state is the
 * optional delete listener. Setting it redraws the rows so that the delete buttons appear or
 * disappear. Each button's click passes the id of the entry bound to that row back to the
 * listener.
 */
package com.evteren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.WorkExperienceBean;

/**
 * 工作经历: one entry per work experience of a resume (company, post, time, work). With a delete
 * listener set each entry shows a delete button, which hands the entry's id to the listener.
 */
public class WorkExperienceAdapter extends DataListAdapter<WorkExperienceBean> {

    private OnDeleteListener onDeleteListener;

    public WorkExperienceAdapter(Context context) {
        super(context);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
        // Redrawing reruns getView for the visible rows, so the delete buttons show or hide as
        // soon as the listener changes.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_work_experience, parent);
        final WorkExperienceBean work = data.get(position);
        ((TextView) convertView.findViewById(R.id.workCompany)).setText(work.getCompany_name());
        ((TextView) convertView.findViewById(R.id.workPost)).setText(work.getPost());
        // A missing leave time becomes "" so the row never shows "null". With entry "2018-03" and
        // no leave time the text is "2018-03 - ". With an empty entry time and leave "2020-01" it
        // is just "2020-01".
        String leave = work.getDimission_time() == null ? "" : work.getDimission_time();
        String time = TextUtils.isEmpty(work.getEntry_time()) ? leave : work.getEntry_time() + " - " + leave;
        ((TextView) convertView.findViewById(R.id.workTime)).setText(time);
        ((TextView) convertView.findViewById(R.id.workJob)).setText(work.getJob());
        View delete = convertView.findViewById(R.id.workDelete);
        delete.setVisibility(onDeleteListener == null ? View.GONE : View.VISIBLE);
        // The handler is set again on every bind, so a recycled row's button refers to the entry
        // it now shows. The listener is read only when the button is clicked.
        delete.setOnClickListener(v -> onDeleteListener.onDelete(work.getId()));
        return convertView;
    }

    public interface OnDeleteListener {
        /**
         * undergoId is the id of the WorkExperienceBean whose button was tapped.
         */
        void onDelete(String undergoId);
    }
}
