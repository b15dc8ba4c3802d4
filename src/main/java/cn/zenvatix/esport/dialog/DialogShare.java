/*
 * Shows a share-target picker as a translucent dialog and reports the tapped target to
 * OnclickShareListner as a numeric code. The share buttons only call the listener and leave the
 * dialog open; the cancel text or a tap on the background dismisses it. Fullscreen host windows
 * get the fullscreen translucent theme and have the dialog window passed to
 * DrawUtil.assistActivity.
 */
package cn.zenvatix.esport.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenvatix.esport.R;
import cn.zenvatix.esport.interfeces.OnclickShareListner;
import cn.zenvatix.esport.utils.DrawUtil;

public class DialogShare {
    private TextView mCancel;
    private OnclickShareListner onclickShareListner;
    private TextView mWx;
    private TextView mPyq;
    private TextView mQQ;
    private int payMethod = 0;


    /**
     * The click handlers below capture this parameter, not the field of the same name, which this
     * method does not assign.
     */
    public Dialog showInputTextDialog(Activity context, OnclickShareListner onclickShareListner) {
        int windowFlags = context.getWindow().getAttributes().flags;
        boolean isFullScreen = (windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        Dialog dialog = getDialog(context);
        dialog.show();
        final ViewGroup content = (ViewGroup) View.inflate(context, R.layout.view_dialog, null);
        mWx = content.findViewById(R.id.tv_wx);
        mPyq = content.findViewById(R.id.tv_pyq);
        mQQ = content.findViewById(R.id.tv_qq);
        mCancel = content.findViewById(R.id.tv_cancel);
        // share targets: 1 WeChat, 2 Moments, 3 QQ
        mWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here: after a share choice the dialog stays until the caller
                // dismisses the returned Dialog or the user cancels.
                onclickShareListner.onclickView(1);
            }
        });
        mPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickShareListner.onclickView(2);
            }
        });

        mQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickShareListner.onclickView(3);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(content);

        if (isFullScreen) {
            DrawUtil.assistActivity(dialog.getWindow());
        }

        // Taps on the background root close the dialog; the buttons handle their own clicks before
        // reaching it.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * FLAG_FULLSCREEN on the activity window selects the fullscreen translucent theme; otherwise
     * the translucent no-title theme is used.
     */
    private static Dialog getDialog(Activity context) {
        int windowFlags = context.getWindow().getAttributes().flags;
        boolean isFullScreen = (windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        Dialog dialog;
        if (isFullScreen) {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialog = new Dialog(context,  android.R.style.Theme_Translucent_NoTitleBar);
        }
        return dialog;
    }
}
