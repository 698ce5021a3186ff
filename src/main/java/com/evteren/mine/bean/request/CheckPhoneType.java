/*
 * Two constants, used as the type field of both GetCodeRequest and CheckCodeRequest.
 */
package com.evteren.mine.bean.request;

public enum CheckPhoneType {
    updatePassword,
    deleteAccount
}
