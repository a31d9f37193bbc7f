/*
 * Shows a modal confirm dialog whose title, message and button labels come from the constructor,
 * and reports the user's choice to a ClickListenerInterface. The layout is inflated and filled in
 * init, which onCreate runs when the dialog is first created, and the window is then sized to 70%
 * of the screen width. The confirm and cancel buttons and the back key all call the listener given
 * to setClicklistener, so it must be set before the dialog can receive input. A button click never
 * dismisses the dialog itself; the listener has to.
 */
package com.xf.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xf.activity.R;

public class EnterDialog extends Dialog {
    private Context context;

    private int type;
    private String title;
    private String content;
    private String confirm;
    private String cancel;

    private ClickListenerInterface clickListenerInterface;

    public EnterDialog(Context context, String title, String content, String confirm, String cancel, int type) {
        super(context, R.style.buydialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog does nothing, so the buttons and the back key are the only
        // ways out.
        setCanceledOnTouchOutside(false);

        init();
    }

    @Override
    public void onBackPressed() {
        // super cancels and dismisses the dialog, then the same doCancel as the cancel button
        // runs, so callers handle both through one path.
        super.onBackPressed();
        clickListenerInterface.doCancel();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.zxing_enter_popup, null);
        setContentView(view);

        TextView tvTitle = view.findViewById(io.rong.imkit.R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvBuy = (TextView) view.findViewById(R.id.tv_buycourse_buy);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_buycourse_cancel);
        View v = view.findViewById(R.id.v_view);

        // Type 0 shows the cancel button and its divider, and type 1 hides both so only confirm
        // remains; any other value keeps the visibility the layout file gives.
        if (type == 0) {
            tvCancel.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            tvCancel.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        tvContent.setText(content);
        tvBuy.setText(confirm);
        tvCancel.setText(cancel);

        tvBuy.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // 对话框宽度为屏幕宽度的 70%
        int width = (int) (d.widthPixels * 0.7);
        // On a 1080-pixel-wide screen this is 1080 * 0.7 = 756.0, truncated to 756 pixels.
        lp.width = width;
        dialogWindow.setAttributes(lp);
    }

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * One listener class serves both buttons and picks the callback by the clicked view's id; any
     * other id is ignored.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_buycourse_buy:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.tv_buycourse_cancel:
                    clickListenerInterface.doCancel();
                    break;
            }
        }
    }

}
