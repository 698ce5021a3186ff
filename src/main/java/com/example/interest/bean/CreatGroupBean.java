package com.example.interest.bean;

import java.util.List;

/**
 * Groups listed on the feedback screen, handed over as JSON in the "data" extra.
 */
public class CreatGroupBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One group.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String cover;
        private String introduce;
        private int peopleNum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getPeopleNum() {
            return peopleNum;
        }
    }
}
