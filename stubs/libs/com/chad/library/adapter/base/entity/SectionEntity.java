package com.chad.library.adapter.base.entity;

/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's SectionEntity: a small working stand-in written
 * from the app's calls (not from the library's source). A list row that is either a section
 * header (a title) or an item wrapping one value.
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
