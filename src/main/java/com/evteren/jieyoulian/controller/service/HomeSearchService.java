package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import callback.ResultCallback3;

/**
 * Searching the types of one kind of item (objType "1" jobs, "2" cars, "3" machines, "4"
 * materials) and the hints shown before a search. Answers, each a list of SearchBean, go to the
 * screen's ResultCallback3, requests that fail on the way to its ErrorCallback2.
 */
public class HomeSearchService extends BaseService<ResultCallback3> {
    public HomeSearchService() {
        super("single");
    }

    public void setCallback(ResultCallback3 callback) {
        this.callback = callback;
    }

    public void setErrorCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void loadGuide(String keyword, String objType, String switchOver, String tag) {
        http.post("search/guide.do", params(keyword, objType, switchOver), tag, reply(ResultCallback3::onLoaded));
    }

    public void search(String keyword, String objType, String switchOver, String tag) {
        http.post("search/search.do", params(keyword, objType, switchOver), tag, reply(ResultCallback3::onSuccess));
    }

    private static Map<String, String> params(String keyword, String objType, String switchOver) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("obj_type", objType);
        params.put("switch_over", switchOver);
        return params;
    }
}
