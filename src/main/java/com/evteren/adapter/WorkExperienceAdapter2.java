package com.evteren.adapter;

import android.content.Context;

/**
 * 工作经历 of a resume being viewed: the entries of WorkExperienceAdapter, with no delete button
 * (no delete listener is set).
 */
public class WorkExperienceAdapter2 extends WorkExperienceAdapter {

    public WorkExperienceAdapter2(Context context) {
        super(context);
    }
}
