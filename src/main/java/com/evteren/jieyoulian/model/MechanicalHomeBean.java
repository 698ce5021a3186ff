package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述   机械首页数据, and one machine type of its picture grid
 * The page answer fills picList and dataList; an entry of picList fills the type fields.
 */
public class MechanicalHomeBean extends BaseBean {

    private List<MechanicalHomeBean> picList;
    private List<MechanicalBean> dataList;
    private String machineName;
    private String list_photo;

    public List<MechanicalHomeBean> getPicList() {
        return picList;
    }

    public List<MechanicalBean> getDataList() {
        return dataList;
    }

    public String getMachineName() {
        return machineName;
    }

    public String getList_photo() {
        return list_photo;
    }
}
