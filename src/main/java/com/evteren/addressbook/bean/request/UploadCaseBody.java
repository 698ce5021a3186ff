/*
 * Body for uploadCase at api/companycaseapply/add; images and imagesDesc are plain strings, set
 * only by the constructor.
 */
package com.evteren.addressbook.bean.request;

public class UploadCaseBody {

    /**
     * imagesDesc : 描述1,描述2,描述3
     */

    private String images;
    private String imagesDesc;

    public UploadCaseBody(String images,String imagesDesc){
        this.images = images;
        this.imagesDesc = imagesDesc;
    }

}
