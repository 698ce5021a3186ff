package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * @describe  描述  材料详情: the material, its pictures and the materials like it (the result of
 * material/detail.do)
 */
public class MaterialDetailBean extends BaseBean {

    private MaterialMessageBean materialMessage;
    private List<String> list;
    private List<MaterialDetailItemBean> data;

    public MaterialMessageBean getMaterialMessage() {
        return materialMessage;
    }

    public List<String> getList() {
        return list;
    }

    public List<MaterialDetailItemBean> getData() {
        return data;
    }
}
