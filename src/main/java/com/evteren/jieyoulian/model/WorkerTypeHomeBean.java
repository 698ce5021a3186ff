/*
 * Bundles two HomeJobBean lists, person and recruit, with a WorkerTypeBean list named person_icon.
 * Each is stored and returned as given.
 */
package com.evteren.jieyoulian.model;

import java.util.List;

public class WorkerTypeHomeBean extends BaseBean{
    private List<HomeJobBean> person;
    /**
     * Shares its element type with person, so the two lists are told apart only by which field
     * holds them.
     */
    private List<HomeJobBean> recruit;
    private List<WorkerTypeBean> person_icon;

    public List<HomeJobBean> getPerson() {
        return person;
    }

    public void setPerson(List<HomeJobBean> person) {
        this.person = person;
    }

    public List<HomeJobBean> getRecruit() {
        return recruit;
    }

    public void setRecruit(List<HomeJobBean> recruit) {
        this.recruit = recruit;
    }

    public List<WorkerTypeBean> getPerson_icon() {
        return person_icon;
    }

    public void setPerson_icon(List<WorkerTypeBean> person_icon) {
        this.person_icon = person_icon;
    }
}
