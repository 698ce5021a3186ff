package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import dz.FailureCallback;
import http.HttpInterface;

/**
 * Saves the parts of the user's resume: its fields, a work experience and the job description.
 */
public class JobFillInfoService extends BaseService<FailureCallback> {
    private final HttpInterface.Listener listener = reply(FailureCallback::onReturnResult);

    public void setCallback(FailureCallback callback) {
        this.callback = callback;
    }

    public void register(ErrorCallback2 callback) {
        errorCallback = callback;
    }

    /**
     * @param resumeData the changed fields of the resume as a JSON object
     */
    public void modifyResume(String resumeData, String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("resume_data", resumeData);
        params.put("uuid", uuid);
        http.post("resume/modifyResume.do", params, tag, listener);
    }

    /**
     * @param id the work experience to change, empty for a new one
     */
    public void submitWorkExperience(String uuid, String id, String companyName, String post,
            String qualification, String entryTime, String dimissionTime, String beginTime,
            String endTime, String job, String itemsDescribe, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("id", id);
        params.put("company_name", companyName);
        params.put("post", post);
        params.put("qualification", qualification);
        params.put("entry_time", entryTime);
        params.put("dimission_time", dimissionTime);
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);
        params.put("job", job);
        params.put("items_describe", itemsDescribe);
        http.post("resume/saveWorkExperience.do", params, tag, listener);
    }

    /**
     * @param jobInfo the job description as a JSON object
     */
    public void submitJobInfo(String jobInfo, String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("job_info", jobInfo);
        params.put("uuid", uuid);
        http.post("resume/modifyJobInfo.do", params, tag, listener);
    }

    /**
     * Drops the pending requests and the callbacks.
     */
    public void unregister(ErrorCallback2 callback) {
        dropCallbacks();
    }

    public void cancelRequests() {
        dropCallbacks();
    }
}
