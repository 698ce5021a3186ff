/*
 * Declares an empty bean with no fields or methods of its own.
 */
package com.example.interest.bean;

public class MyGroupBean {

}
