/*
 * Body shared by attentionCompany and delAttentionCompany, carrying only the int companyId.
 */
package com.evteren.addressbook.bean.request;

public class AttentionCompanyBody {

    /**
     * companyId : 300
     */

    private int companyId;

    public AttentionCompanyBody(int companyId){
        this.companyId = companyId;
    }

}
