/*
 * Entry type for InterestAdapter. It is either a section header carrying a title, or a content row
 * carrying an InterestObject plus its view type. The header constructor leaves itemType at 0 and
 * interestObject null.
 */
package com.example.interest.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.example.interest.bean.InterestObject;

public class InterestSectionItem extends SectionMultiEntity<InterestObject> implements MultiItemEntity {
    //已加入
    public static final int JOIN = 1;
    //热门
    public static final int HOT = 2;

    private int itemType;
    private InterestObject interestObject;

    public InterestSectionItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * itemType should be JOIN or HOT to match the layouts InterestAdapter registers. The object is
     * held both by the base entity and by this field. setInterestObject updates only this field.
     */
    public InterestSectionItem(int itemType, InterestObject interestObject) {
        super(interestObject);
        this.interestObject = interestObject;
        this.itemType = itemType;
    }

    public InterestObject getInterestObject() {
        return interestObject;
    }

    public void setInterestObject(InterestObject interestObject) {
        this.interestObject = interestObject;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
