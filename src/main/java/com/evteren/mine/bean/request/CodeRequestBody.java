package com.evteren.mine.bean.request;

/**
 * Asks the server to text a sign-in code to the given phone number.
 */
public class CodeRequestBody {
    private String phone;

    public CodeRequestBody(String phone) {
        this.phone = phone;
    }
}
