/*
 * Combines one FirmListBean and one MechanicalvehicleListBean from HomePageBean into a single
 * item, both readable and replaceable through getters and setters.
 */
package com.evteren.homepage.bean.response;

/**
 *返回拼接
 */
public class HomeBean {
    private HomePageBean.FirmListBean companyBean;
    private HomePageBean.MechanicalvehicleListBean personBean;

    /**
     * Either argument may be null; the constructor and setters store whatever is passed without
     * checks.
     */
    public HomeBean(HomePageBean.FirmListBean companyBean, HomePageBean.MechanicalvehicleListBean personBean) {
        this.companyBean = companyBean;
        this.personBean = personBean;
    }

    public HomePageBean.FirmListBean getCompanyBean() {
        return companyBean;
    }

    public void setCompanyBean(HomePageBean.FirmListBean companyBean) {
        this.companyBean = companyBean;
    }

    public HomePageBean.MechanicalvehicleListBean getPersonBean() {
        return personBean;
    }

    public void setPersonBean(HomePageBean.MechanicalvehicleListBean personBean) {
        this.personBean = personBean;
    }
}
