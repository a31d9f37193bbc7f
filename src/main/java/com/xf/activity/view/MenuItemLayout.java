/*
 * Builds a reusable menu row by inflating a layout into itself and filling its title, hint, left
 * icon, right icon and divider line from XML attributes. The three-argument constructor runs init,
 * which finds the child views and passes each attribute through the public setters, so the same
 * setters change the row later in code. Text setters ignore null and keep what is shown, and
 * setDivideLine turns a style constant into the divider's pixel height.
 */
package com.xf.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xf.activity.R;
import com.xf.activity.util.UtilHelper;

public class MenuItemLayout extends FrameLayout {
    private View mView;
    private TextView titleText;
    private TextView hintText;
    private ImageView icon;
    private View line;
    private ImageView redHintImg;

    private String title;
    private String hint;
    private String jumpUrl;
    private String iconUri;
    private String onclickId;
    private int riconId;
    private int iconId;
    /**
     * Nothing in this class assigns this field after construction.
     */
    public int divideLineStyle = NO_LINE;
    private View.OnClickListener onClickListener;

    /**
     * These values go to setDivideLine and become the line's height in pixels: 0 leaves no visible
     * line, 1 a one-pixel line, 2 a two-pixel band.
     */
    public static final int NO_LINE = 0;
    public static final int DIVIDE_LINE = 1;
    public static final int DIVIDE_AREA = 2;

    private Context mContext;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        // Setters that touch child views rely on init having found them, which the constructors
        // ensure.
        this.iconId = iconId;
        this.icon.setImageResource(iconId);
    }

    public void setRightIconId(int iconId) {
        this.riconId = iconId;
        this.redHintImg.setImageResource(iconId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // A null title, such as an attribute missing from the XML, keeps the current field and
        // text.
        if (title != null) {
            this.title = title;
            this.titleText.setText(title);
        }
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        if (hint != null) {
            this.hint = hint;
            this.hintText.setText(hint);
        }
    }

    /**
     * Starts false, but the right image's visibility is only changed once the setter is called.
     */
    private boolean isShowRedHintImg = false;

    public boolean isShowRedHintImg() {
        return isShowRedHintImg;
    }

    public void setShowRedHintImg(boolean isShowRedHintImg) {
        this.isShowRedHintImg = isShowRedHintImg;
        this.redHintImg.setVisibility(isShowRedHintImg ? VISIBLE : GONE);
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Null is ignored, so a missing attribute keeps any earlier value.
     */
    public void setJumpUrl(String jumpUrl) {
        if (jumpUrl != null) {
            this.jumpUrl = jumpUrl;
        }
    }


    public String getOnclickId() {
        return onclickId;
    }

    /**
     * Unlike the other text setters, this one stores null as given.
     */
    public void setOnclickId(String onclickId) {
        this.onclickId = onclickId;
    }

    public void setTitleColor(int color) {
        this.titleText.setTextColor(color);
    }

    public void setHintColor(int color) {
        this.hintText.setTextColor(color);
    }

    public void setLineColor(int color) {
        this.line.setBackgroundColor(color);
    }

    /**
     * Sets only the left padding and resets the other three sides to 0.
     */
    private void setTitlePadding(int padding) {
        this.titleText.setPadding(padding, 0, 0, 0);
    }

    /**
     * Sets only the right padding and resets the other three sides to 0.
     */
    private void setHintPadding(int padding) {
        this.hintText.setPadding(0, 0, padding, 0);
    }


    public MenuItemLayout(Context context) {
        this(context, null);
    }

    public MenuItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflater returns this view, so mView is the row itself and
        // the lookups below search the inflated children.
        mView = inflater.inflate(R.layout.commom_item_menu_layout, this, true);
        titleText = mView.findViewById(R.id.title_text);
        hintText = mView.findViewById(R.id.hint_text);
        icon = mView.findViewById(R.id.icon_img);
        redHintImg = mView.findViewById(R.id.right_img);
        line = mView.findViewById(R.id.line_view);
        // 属性下标对应 R.styleable.MenuItemLayout 中的顺序
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
        setTitle(ta.getString(11));
        setHint(ta.getString(4));
        setIconId(ta.getResourceId(7, 1000));
        setRightIconId(ta.getResourceId(8, 1000));
        setJumpUrl(ta.getString(6));
        // Read as a plain int, so the padding is taken as raw pixels and is not scaled by density.
        setTitlePadding(ta.getInt(10, 0));
        setHintPadding(ta.getInt(3, 0));
        // Without the attribute the row gets DIVIDE_LINE, a one-pixel line.
        setDivideLine(ta.getInt(1, DIVIDE_LINE));
        setTitleColor(ta.getColor(9, UtilHelper.INSTANCE.getColor(mContext, R.color.color_333333)));
        setHintColor(ta.getColor(2, UtilHelper.INSTANCE.getColor(mContext, R.color.color_BDBDBD)));
        setLineColor(ta.getColor(0, UtilHelper.INSTANCE.getColor(mContext, R.color.color_ffbdbdbd)));
        // The TypedArray must not be read after recycle, so every attribute is read first.
        ta.recycle();
    }

    public void setDivideLine(int style) {
        // The cast needs the line's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        layoutParams.weight = -1;
        layoutParams.height = style;
        line.setLayoutParams(layoutParams);
    }
}
