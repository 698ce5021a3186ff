/*
 * Company-authentication form made of fourteen strings, from the user uuid through to the business
 * scope. All of them are passed to a single constructor, and the class exposes no getters or
 * setters.
 */
package com.evteren.mine.bean.request;

public class CompanyAuthentcationBody {

    private String uuid;//用户id
    private String enterpriseType;//企业类型
    private String enterpriseName;//企业名称
    private String enterpriseAddress;//企业地址
    private String name;//法人姓名
    private String cardId;//法人身份证
    private String phone;//法人手机
    /**
     * position has no inline note; the constructor takes it between phone and
     * enterpriseRegisteredNumber.
     */
    private String position;
    private String enterpriseRegisteredNumber;//企业营业执照注册号
    private String businessLicense;//营业执照
    private String enterpriseLogo;//企业logo
    private String certificateUrl;//授权结果
    private String enterpriseSynopsis;//企业简介
    private String enterpriseCase;//经营范围


    /**
     * Every parameter is a String, so the compiler cannot catch two swapped arguments; values must
     * follow the declared order exactly, and a null argument stays null.
     */
    public CompanyAuthentcationBody(String uuid, String enterpriseType, String enterpriseName, String enterpriseAddress, String name, String cardId, String phone, String position, String enterpriseRegisteredNumber, String businessLicense, String enterpriseLogo, String certificateUrl, String enterpriseSynopsis, String enterpriseCase) {
        this.uuid = uuid;
        this.enterpriseType = enterpriseType;
        this.enterpriseName = enterpriseName;
        this.enterpriseAddress = enterpriseAddress;
        this.name = name;
        this.cardId = cardId;
        this.phone = phone;
        this.position = position;
        this.enterpriseRegisteredNumber = enterpriseRegisteredNumber;
        this.businessLicense = businessLicense;
        this.enterpriseLogo = enterpriseLogo;
        this.certificateUrl = certificateUrl;
        this.enterpriseSynopsis = enterpriseSynopsis;
        this.enterpriseCase = enterpriseCase;
    }
}
