package com.superluo.textbannerlibrary;

/**
 * Part of the TextBannerView stand-in (a small working stand-in written from the app's calls):
 * {@link ITextBannerItemClickListener} under the minified name the app implements
 * ({@code a.a} = onItemClick, ui/kxkl/PkFragment).
 */
public interface a extends ITextBannerItemClickListener {
    void a(String data, int position);

    @Override
    default void onItemClick(String data, int position) {
        a(data, position);
    }
}
