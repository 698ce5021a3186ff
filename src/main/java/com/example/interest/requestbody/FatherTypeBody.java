/*
 * Declares no fields, so an instance carries no request parameters.
 */
package com.example.interest.requestbody;

public class FatherTypeBody {
}
