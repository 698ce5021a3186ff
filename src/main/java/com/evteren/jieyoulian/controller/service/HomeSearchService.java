package com.evteren.jieyoulian.controller.service;

import com.evteren.jieyoulian.model.ReturnBean;
import com.google.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.ResultCallback3;
import http.HttpInterface;

/**
 * Searching the types of one kind of item (objType "1" jobs, "2" cars, "3" machines, "4"
 * materials) and the hints shown before a search. Answers, each a list of SearchBean, go to the
 * screen's ResultCallback3, requests that fail on the way to its ErrorCallback2.
 */
public class HomeSearchService {
    @Inject
    private HttpInterface http;
    private ResultCallback3 callback;
    private ErrorCallback2 errorCallback;

    public void setCallback(ResultCallback3 callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void loadGuide(String keyword, String objType, String switchOver, String tag) {
        http.post("search/guide.do", params(keyword, objType, switchOver), tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onLoaded(bean, tag);
                }
            }
        });
    }

    public void search(String keyword, String objType, String switchOver, String tag) {
        http.post("search/search.do", params(keyword, objType, switchOver), tag, new Reply() {
            @Override
            public void onResult(ReturnBean bean, String tag) {
                if (callback != null) {
                    callback.onSuccess(bean, tag);
                }
            }
        });
    }

    private static Map<String, String> params(String keyword, String objType, String switchOver) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("obj_type", objType);
        params.put("switch_over", switchOver);
        return params;
    }

    /**
     * Hands a request that failed on its way to the screen's error callback.
     */
    private abstract class Reply implements HttpInterface.Listener {
        @Override
        public void onError(String errorNo, String errorInfo, String tag) {
            if (errorCallback != null) {
                errorCallback.errorCallBack(errorNo, errorInfo, "single", tag);
            }
        }
    }
}
