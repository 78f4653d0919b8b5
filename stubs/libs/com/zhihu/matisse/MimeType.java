package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/*
 * Stand-in for Matisse 0.5's MimeType: a small working stand-in written from the app's calls (not
 * from the library's source). The image types the picker offers.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
