/*
 * Wraps the library rich editor so callers work with this class's own Type enum and listener. The
 * listener registered here turns each library type into the constant with the same name before
 * passing the list on.
 */
package com.xf.activity.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ccr.library.view.ACRichEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge-base rich editor: the rich editor with its own style-at-cursor types and listener.
 */
public class ACRichEmojiEditor extends ACRichEditor {
    public enum Type {BOLD, ITALIC, BLOCKQUOTE, H1, NUMBERS, BULLETS}

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public ACRichEmojiEditor(Context context) {
        super(context);
    }

    public ACRichEmojiEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDecorationChangeListener(final OnDecorationStateListener listener) {
        super.setOnDecorationChangeListener(new ACRichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<ACRichEditor.Type> types) {
                List<Type> own = new ArrayList<>();
                // valueOf throws IllegalArgumentException for any library type name missing from
                // this enum, so both enums must keep matching names.
                for (ACRichEditor.Type t : types) own.add(Type.valueOf(t.name()));
                listener.onStateChangeListener(text, own);
            }
        });
    }
}
