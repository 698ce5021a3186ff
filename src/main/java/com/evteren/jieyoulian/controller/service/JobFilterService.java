package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.FilterCallback;
import http.HttpInterface;

/**
 * Loads the job types and the pages of the job list filtered by type, place, work age and job
 * type.
 */
public class JobFilterService extends BaseService<FilterCallback> {
    private final HttpInterface.Listener listener =
            reply(FilterCallback::onRequestResult, FilterCallback::onRequestError);

    public void setFilterCallback(FilterCallback callback) {
        this.callback = callback;
    }

    public void attach(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    public void requestJobTypes(String tag) {
        http.post("job/jobTypes.do", new HashMap<String, String>(), tag, listener);
    }

    /**
     * @param type "0" for job seekers, else recruiters
     */
    public void filterJobs(String type, String address, String workAge, String jobType, String page,
            String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("address", address);
        params.put("work_age", workAge);
        params.put("job_type", jobType);
        params.put("page", page);
        http.post("job/filter.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void detach(ErrorCallback2 callback) {
        dropCallbacks();
    }

    public void release() {
        dropCallbacks();
    }
}
