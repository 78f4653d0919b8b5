package com.chad.library.adapter.base.entity;

/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: a small working stand-in
 * written from the app's calls (not from the library's source). An item that tells the adapter
 * its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
