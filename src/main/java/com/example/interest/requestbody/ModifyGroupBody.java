package com.example.interest.requestbody;

/**
 * Body of circlegroups/saveCircleGroup. No screen sends it yet.
 */
public class ModifyGroupBody {
}
