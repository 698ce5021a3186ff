/*
 * Masks an ID-card number string by replacing four of its characters with asterisks.
 */
package com.evteren.mine.utils;

public class IdCardUtils {
    public static String getIdCard(String idCard){
        // Keeps indexes 0–9 and everything from index 14 on, and puts **** in place of indexes
        // 10–13, so an 18-character input stays 18 long. Input shorter than 14 characters makes
        // substring throw StringIndexOutOfBoundsException.
        String sub1 = idCard.substring(0, 10);
        String sub2 = idCard.substring(14, idCard.length());
        return sub1+"****"+sub2;
    }
}
