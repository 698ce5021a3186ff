package com.evteren.addressbook.bean.response;

import java.util.List;

/**
 * One page of a company's cases. pages is the total page count and reads 0 when never set.
 */
public class CaseListBean {

    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One case. images holds comma-separated picture URLs; createDate is the raw
     * "yyyy-MM-dd HH:mm:ss" text.
     */
    public static class RecordsBean {

        private String images;
        private String imagesDesc;
        private String createDate;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getImagesDesc() {
            return imagesDesc;
        }

        public void setImagesDesc(String imagesDesc) {
            this.imagesDesc = imagesDesc;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
