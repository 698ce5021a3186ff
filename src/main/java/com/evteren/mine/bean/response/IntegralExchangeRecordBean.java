/*
 * Carries one page of the users who exchanged a points-mall item: pages is the total page count
 * and records holds the users on this page, each with uuid, nickname, avatar and date as text.
 * Only getters are present, so the values stay as built.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * One page of the users who exchanged a points-mall goods item.
 */
public class IntegralExchangeRecordBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String uuid;
        private String nickName;
        private String headPic;
        private String createDate;

        public String getUuid() {
            return uuid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
