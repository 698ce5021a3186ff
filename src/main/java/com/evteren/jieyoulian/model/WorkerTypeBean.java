package com.evteren.jieyoulian.model;

import java.util.List;

/**
 * Describes one worker type entry that can hold nested child entries of the same class through its
 * list field, forming a tree walked by recursing into getList(). All other fields are Strings, and
 * every accessor only stores or returns its value.
 */
public class WorkerTypeBean extends BaseBean{

    //图片
    private String photo;

    //工种文字
    private String father_name;

    //工种id
    private String itself_id;

    //工种名称
    private String itself_name;

    //工种分类id
    private String pt_id;

    //工种数量
    private String count;

    //工种信息分类上级id
    private String father_id;

    //子层级列表
    private List<WorkerTypeBean> list;

    /**
     * Title is set on its own, and nothing here derives it from the name fields.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null until setList runs, so code walking the tree must guard each level before
     * iterating.
     */
    public List<WorkerTypeBean> getList() {
        return list;
    }

    public void setList(List<WorkerTypeBean> list) {
        this.list = list;
    }

    public String getItself_id() {
        return itself_id;
    }

    public void setItself_id(String itself_id) {
        this.itself_id = itself_id;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public String getItself_name() {
        return itself_name;
    }

    public void setItself_name(String itself_name) {
        this.itself_name = itself_name;
    }

    public String getPt_id() {
        return pt_id;
    }

    public void setPt_id(String pt_id) {
        this.pt_id = pt_id;
    }

    /**
     * Returns the count as text, so numeric use needs parsing and a plan for non-numeric values.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getFather_id() {
        return father_id;
    }

    public void setFather_id(String father_id) {
        this.father_id = father_id;
    }
}
