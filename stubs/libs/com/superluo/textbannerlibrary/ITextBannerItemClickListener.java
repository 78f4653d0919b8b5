package com.superluo.textbannerlibrary;

/**
 * Part of the TextBannerView stand-in (com.superluo:textbannerview is not served by Maven
 * Central), a small working stand-in written from the app's calls: told the text and position of
 * the banner line that was clicked.
 */
public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
