// Stand-in for the UMeng share SDK (not served): one entry of the share board, known by its shown label.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;

    public SnsPlatform(String showWord) {
        mShowWord = showWord;
    }
}
