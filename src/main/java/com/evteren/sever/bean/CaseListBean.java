package com.evteren.sever.bean;

import java.util.List;

/**
 * One page of project cases (项目案例). lastPage is the number of the last page.
 */
public class CaseListBean {
    private int lastPage;
    private List<DataBean> data;

    public int getLastPage() {
        return lastPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One case. id opens the case detail page; surfacePlot is the cover image URL.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String surfacePlot;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSurfacePlot() {
            return surfacePlot;
        }
    }
}
