package com.example.interest.requestbody;

/**
 * Body of circlegroups/getSearchCircleGroupList. No screen sends it yet.
 */
public class SearchBody {
}
