// Stand-in for StateButton (com.deadline.statebutton, not served): a Button whose background and text colours for the
// normal, pressed and disabled states come from XML attributes (declared in stubs/res/values/attrs.xml).
package com.deadline.statebutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.xf.activity.R;

/**
 * Only the radius and the normal, pressed and disabled background and text colours are read here.
 * The library's StateButton also reads stroke width, colour and dash attributes, a round flag and
 * a fade duration for state changes, and this stub ignores them.
 */
public class StateButton extends AppCompatButton {
    private static final int[] PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static final int[] DISABLED = {-android.R.attr.state_enabled};
    private static final int[] NORMAL = {};

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton);
        float radius = a.getDimension(R.styleable.StateButton_radius, 0);
        if (a.hasValue(R.styleable.StateButton_normalBackgroundColor)) {
            int normal = a.getColor(R.styleable.StateButton_normalBackgroundColor, 0);
            StateListDrawable background = new StateListDrawable();
            background.addState(PRESSED, shape(a.getColor(R.styleable.StateButton_pressedBackgroundColor, normal), radius));
            background.addState(DISABLED, shape(a.getColor(R.styleable.StateButton_unableBackgroundColor, normal), radius));
            background.addState(NORMAL, shape(normal, radius));
            setBackground(background);
        }
        if (a.hasValue(R.styleable.StateButton_normalTextColor)) {
            int normal = a.getColor(R.styleable.StateButton_normalTextColor, 0);
            setTextColor(new ColorStateList(new int[][]{PRESSED, DISABLED, NORMAL}, new int[]{
                    a.getColor(R.styleable.StateButton_pressedTextColor, normal),
                    a.getColor(R.styleable.StateButton_unableTextColor, normal), normal}));
        }
        a.recycle();
    }

    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
