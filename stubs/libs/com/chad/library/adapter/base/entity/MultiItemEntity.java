// Stand-in for the not-served BaseRecyclerViewAdapterHelper 2.x library: an item that tells its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
