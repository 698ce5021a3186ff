/*
 * Body for getCompany, sending a single int id to api/company/read.
 */
package com.evteren.addressbook.bean.request;

public class GetCompanyBody {

    /**
     * id : 200
     */

    private int id;

    public GetCompanyBody(int id){
        this.id = id;
    }

}
