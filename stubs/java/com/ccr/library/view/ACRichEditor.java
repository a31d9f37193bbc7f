// Replacement for the Acheng rich editor library (not served): the editor with formatting commands and a style-at-cursor callback.
package com.ccr.library.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ACRichEditor extends ARichEditor {
    public enum Type {BOLD, ITALIC, BLOCKQUOTE, H1, NUMBERS, BULLETS}

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    private OnDecorationStateListener mDecorationListener;

    public ACRichEditor(Context context) {
        super(context);
    }

    public ACRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        mDecorationListener = listener;
    }

    @Override
    protected void onDecorationState(String state) {
        if (mDecorationListener == null) return;
        List<Type> types = new ArrayList<>();
        for (String name : state.split(",")) {
            if (!name.isEmpty()) types.add(Type.valueOf(name));
        }
        mDecorationListener.onStateChangeListener(state, types);
    }

    public void undo() {
        exec("x('undo')");
    }

    public void redo() {
        exec("x('redo')");
    }

    public void setBold() {
        exec("x('bold')");
    }

    public void setItalic() {
        exec("x('italic')");
    }

    public void setUnderline() {
        exec("x('underline')");
    }

    public void setNumbers() {
        exec("x('insertOrderedList')");
    }

    public void setBullets() {
        exec("x('insertUnorderedList')");
    }

    public void insertHr() {
        exec("x('insertHorizontalRule')");
    }

    public void insertImage(String url, String alt) {
        exec("x('insertHTML','<img src=\"'+" + quote(url) + ".replace(/\"/g,'&quot;')+'\" alt=\"'+"
                + quote(alt) + ".replace(/\"/g,'&quot;')+'\"><br>')");
    }

    /** Turns the current block into (on) or out of (off) a quote, keeping the given inline styles. */
    public void setBlockquote(boolean on, boolean italic, boolean bold, boolean strikeThrough) {
        exec("blk('blockquote'," + on + "," + italic + "," + bold + "," + strikeThrough + ")");
    }

    /** Turns the current block into (on) or out of (off) a heading of the level, keeping the given inline styles. */
    public void setHeading(int level, boolean on, boolean italic, boolean bold, boolean strikeThrough) {
        exec("blk('h" + level + "'," + on + "," + italic + "," + bold + "," + strikeThrough + ")");
    }
}
