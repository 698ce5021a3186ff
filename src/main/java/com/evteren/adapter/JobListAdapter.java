package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evteren.activity.job.JobOfficeDetailActivity;
import com.evteren.activity.job.ResumeDetailActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.HomeJobBean;

/**
 * 人员列表: one row per job entry (job name, salary, work age, address). The list type picks the
 * row's actions: "0" (my releases) shows refresh and delete and hands a tap on the row to the
 * listener, "1" (my collection) shows cancel-collect; in every other list a tap opens the entry's
 * detail: a person's job request ("0") its resume, any other entry its recruitment page.
 */
public class JobListAdapter extends ListingAdapter<HomeJobBean, JobListAdapter.JobActionListener> {

    /**
     * The object type of job entries in the release and collection requests.
     */
    private static final String TYPE_CODE = "1";

    public JobListAdapter(Context context) {
        super(context, TYPE_CODE);
    }

    @Override
    void bindRow(View row, HomeJobBean job) {
        row.findViewById(R.id.listingPhoto).setVisibility(View.GONE);
        setTexts(row, job.getType(), job.getExpected_salary(), job.getWork_age(), job.getAddress());
    }

    @Override
    String idOf(HomeJobBean job) {
        return job.getId();
    }

    @Override
    void onReleaseItemClick(HomeJobBean job) {
        actionListener.onItemClick(uuid(), job.getSwitchover(), job.getId(), TYPE_CODE);
    }

    @Override
    void openDetail(HomeJobBean job) {
        if ("0".equals(job.getSwitchover())) {
            Intent intent = new Intent(context, ResumeDetailActivity.class);
            intent.putExtra("pid", job.getId());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, JobOfficeDetailActivity.class);
            intent.putExtra("rid", job.getId());
            context.startActivity(intent);
        }
    }

    /**
     * What a list does with its rows' actions; each list overrides the ones it offers. The second
     * argument of the (id, typeCode) actions is the object type of job entries, "1".
     */
    public static abstract class JobActionListener extends ListingAdapter.ActionListener {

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
