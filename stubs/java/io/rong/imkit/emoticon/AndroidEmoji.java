// Stand-in for the RongCloud IM SDK (not served): the kit's emoji span pass; the stand-in ships no emoji
// images, so emoji are left to the system font and the text is returned unchanged.
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {
    public static Spannable ensure(Spannable text) {
        return text;
    }
}
