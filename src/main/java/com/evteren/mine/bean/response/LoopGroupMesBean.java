package com.evteren.mine.bean.response;

import java.util.List;

/**
 * The user's group message history.
 */
public class LoopGroupMesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message; the list shows no field of it yet.
     */
    public static class DataBean {
    }
}
