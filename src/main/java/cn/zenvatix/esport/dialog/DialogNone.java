/*
 * Shows a dialog with two ways forward: one row opens the member centre page and a text opens the
 * coin top-up page, both through PageRouter with no parameters. Neither route closes the dialog;
 * only the cancel icon or a tap on the background does. When the host window is fullscreen, the
 * dialog window is also passed to DrawUtil.assistActivity.
 */
package cn.zenvatix.esport.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvatix.esport.PageRouter;
import cn.zenvatix.esport.R;
import cn.zenvatix.esport.interfeces.OnclickShareListner;
import cn.zenvatix.esport.utils.DrawUtil;

public class DialogNone {
    private ImageView mCancel;
    private OnclickShareListner onclickShareListner;
    private TextView mWx;
    private TextView mPyq;
    private TextView mQQ;
    private int payMethod = 0;


    public Dialog showInputTextDialog(Activity activity) {
        int windowFlags = activity.getWindow().getAttributes().flags;
        boolean isFullScreen = (windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        Dialog dialog = getDialog(activity);
        // The dialog is shown first and receives its content afterwards; the fullscreen check
        // further down uses the flag read before showing.
        dialog.show();
        final ViewGroup content = (ViewGroup) View.inflate(activity, R.layout.view_dialog_none, null);
        LinearLayout open_vip = content.findViewById(R.id.open_vip);
        TextView open_discharge = content.findViewById(R.id.open_discharge);
        open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openPageByUrl(activity, PageRouter.MEMBER_CENTER_PAGE, null);
            }
        });
        open_discharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openPageByUrl(activity,PageRouter.MARZE_COIN_FILL_PAGE,null);
            }
        });
        mCancel = content.findViewById(R.id.iv_cancel);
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

        // Clicks that reach the root close the dialog; child views with their own listeners
        // consume their taps first.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Both branches pass theme 0, so the dialog takes the context's default dialog theme whether
     * or not the activity is fullscreen.
     */
    private static Dialog getDialog(Activity context) {
        int windowFlags = context.getWindow().getAttributes().flags;
        boolean isFullScreen = (windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        Dialog dialog;
        if (isFullScreen) {
            dialog = new Dialog(context, 0);
        } else {
            dialog = new Dialog(context, 0);
        }
        return dialog;
    }
}
