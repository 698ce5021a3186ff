package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evteren.activity.job.JobOfficeDetailActivity;
import com.evteren.activity.job.ResumeDetailActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.HomeJobBean;
import com.evteren.jieyoulian.model.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员列表: one row per job entry (job name, salary, work age, address). The list type picks the
 * row's actions: "0" (my releases) shows refresh and delete and hands a tap on the row to the
 * listener, "1" (my collection) shows cancel-collect; in every other list a tap opens the entry's
 * detail: a person's job request ("0") its resume, any other entry its recruitment page.
 */
public class JobListAdapter extends BaseAdapter {

    /**
     * The object type of job entries in the release and collection requests.
     */
    private static final String TYPE_CODE = "1";

    private Context context;
    private List<HomeJobBean> data = new ArrayList<>();
    private UserBean user;
    private String listType;
    private JobActionListener actionListener;

    public JobListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeJobBean> data) {
        this.data = data == null ? new ArrayList<HomeJobBean>() : data;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setActionListener(JobActionListener actionListener) {
        this.actionListener = actionListener;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listing, parent, false);
        }
        final HomeJobBean job = data.get(position);
        convertView.findViewById(R.id.listingPhoto).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.listingTitle)).setText(job.getType());
        ((TextView) convertView.findViewById(R.id.listingPrice)).setText(job.getExpected_salary());
        ((TextView) convertView.findViewById(R.id.listingInfo)).setText(job.getWork_age());
        ((TextView) convertView.findViewById(R.id.listingAddress)).setText(job.getAddress());

        View refresh = convertView.findViewById(R.id.listingRefresh);
        View delete = convertView.findViewById(R.id.listingDelete);
        View cancelCollect = convertView.findViewById(R.id.listingCancelCollect);
        refresh.setVisibility("0".equals(listType) ? View.VISIBLE : View.GONE);
        delete.setVisibility("0".equals(listType) ? View.VISIBLE : View.GONE);
        cancelCollect.setVisibility("1".equals(listType) ? View.VISIBLE : View.GONE);
        refresh.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onRefresh(job.getId(), TYPE_CODE);
            }
        });
        delete.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.delete(job.getId(), TYPE_CODE);
            }
        });
        cancelCollect.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCancelCollect(job.getId(), TYPE_CODE);
            }
        });
        convertView.setOnClickListener(v -> {
            if ("0".equals(listType) && actionListener != null) {
                actionListener.onItemClick(uuid(), job.getSwitchover(), job.getId(), TYPE_CODE);
            } else if ("0".equals(job.getSwitchover())) {
                Intent intent = new Intent(context, ResumeDetailActivity.class);
                intent.putExtra("pid", job.getId());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, JobOfficeDetailActivity.class);
                intent.putExtra("rid", job.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * The signed-in user's uuid, empty when nobody is signed in.
     */
    private String uuid() {
        return user == null || user.getUuid() == null ? "" : user.getUuid();
    }

    /**
     * What a list does with its rows' actions; each list overrides the ones it offers. The second
     * argument of the (id, typeCode) actions is the object type of job entries, "1".
     */
    public static abstract class JobActionListener {

        public void onRefresh(String id, String typeCode) {
        }

        public void delete(String id, String typeCode) {
        }

        public void onCancelCollect(String id, String typeCode) {
        }

        public void onCollect(String id, String typeCode) {
        }

        public void onReport(String id, String createUserId, String typeCode, String reason) {
        }

        /**
         * type is the entry's switchover ("0" a person's job request), id its id.
         */
        public void onItemClick(String uuid, String type, String id, String typeCode) {
        }

        public void onSecondaryAction(String uuid, String pid) {
        }
    }
}
