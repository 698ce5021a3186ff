/*
 * Holds an id and a type, both strings set only through the constructor.
 */
package com.evteren.mine.bean.request;

public class UpdateShowStateBody {
    private String id;
    private String type;

    public UpdateShowStateBody(String id,String type){
        this.id = id;
        this.type = type;
    }
}
