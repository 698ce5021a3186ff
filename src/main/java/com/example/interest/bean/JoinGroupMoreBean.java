package com.example.interest.bean;

/**
 * A group of another user (circlegroups/getOneselfCircleGroupNameList). No screen reads it yet.
 */
public class JoinGroupMoreBean {
}
