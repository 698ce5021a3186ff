/*
 * Six publishing categories as bare constants, with no fields or methods.
 */
package com.evteren.library_base.bean;

public enum PublishType {
    homeType,
    carType,
    machineryType,
    firmType,
    teamType,
    shopType
}
