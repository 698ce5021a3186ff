/*
 * Wraps one home-list row. It is either a section header with its title, or a content row holding
 * a HomeBean and a type, COMPANY or PERSON, that picks its layout and binding in HomeAdapter.
 */
package com.evteren.homepage.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.evteren.homepage.bean.response.HomeBean;

public class HomeSectionItem extends SectionMultiEntity<HomeBean> implements MultiItemEntity {
    private HomeBean homeBean;
    public static final int COMPANY = 1;
    public static final int PERSON = 2;

    private int itemType;

    /**
     * Header rows keep itemType 0 and a null homeBean.
     */
    public HomeSectionItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HomeSectionItem(int itemType, HomeBean homeBean) {
        super(homeBean);
        this.homeBean = homeBean;
        this.itemType = itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public HomeBean getHomeBean() {
        return homeBean;
    }

    public void setHomeBean(HomeBean homeBean) {
        this.homeBean = homeBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
