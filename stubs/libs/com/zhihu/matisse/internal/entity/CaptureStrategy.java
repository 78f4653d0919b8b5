package com.zhihu.matisse.internal.entity;

/*
 * Stand-in for Matisse 0.5's CaptureStrategy: a small working stand-in written from the app's
 * calls (not from the library's source). Where a photo taken in the picker is stored (the
 * FileProvider authority); the plain picker of this stand-in takes no photos, so it only keeps it.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
