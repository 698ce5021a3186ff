package com.example.interest.bean;

/**
 * Result of circlegroups/getSearchCircleGroupList. No screen reads it yet.
 */
public class SearchBean {
}
