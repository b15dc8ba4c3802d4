/*
 * Builds and shows a translucent dialog offering to unlock a match with gold coins, filled from
 * one LiveDetailsBean.ResultDTO: the user's coin balance, the unlock price, both team names and
 * logos, the best-of count and the start time. The dialog is shown before its content view is set.
 * The unlock row dismisses it and then calls the coin listener, while the cancel icon or any tap
 * on the background only dismisses. A fullscreen host window picks a fullscreen translucent theme
 * and also has the dialog window passed to DrawUtil.assistActivity.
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

import cn.zenvatix.esport.R;
import cn.zenvatix.esport.entity.LiveDetailsBean;
import cn.zenvatix.esport.interfeces.OnClickCoinListner;
import cn.zenvatix.esport.interfeces.OnclickShareListner;
import cn.zenvatix.esport.utils.CustomTextView;
import cn.zenvatix.esport.utils.DrawUtil;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DialogDeblock {
    private ImageView mCancel;
    private OnclickShareListner onclickShareListner;
    private TextView tv_my_coin;
    private TextView tv_delock_coin;
    private TextView mWx;
    private TextView mPyq;
    private int payMethod = 0;
    private LinearLayout mLjb;
    private CustomTextView tv_main;
    private CustomTextView content_top;
    private CustomTextView tv_two;
    private ImageView mIvHome;
    private ImageView mIvAway;
    private TextView content_bottom;


    /**
     * Each call inflates a fresh layout and overwrites the view fields, so one instance only
     * refers to the views of the dialog it built last.
     */
    public Dialog showInputTextDialog(Activity context, OnClickCoinListner onClickCoinListener, LiveDetailsBean.ResultDTO resultDTO) {
        int windowFlags = context.getWindow().getAttributes().flags;
        boolean isFullScreen = (windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        Dialog dialog = getDialog(context);
        dialog.show();
        final ViewGroup content = (ViewGroup) View.inflate(context, R.layout.view_dialog_deblock, null);
        mCancel = content.findViewById(R.id.tv_cancel);
        tv_my_coin = content.findViewById(R.id.tv_my_coin);
        tv_main = content.findViewById(R.id.tv_main);
        content_top = content.findViewById(R.id.content_top);
        tv_two = content.findViewById(R.id.tv_two);
        tv_delock_coin = content.findViewById(R.id.tv_delock_coin);
        mLjb = content.findViewById(R.id.ll_jb);
        mIvHome = content.findViewById(R.id.iv_home);
        mIvAway = content.findViewById(R.id.iv_away);
        content_bottom = content.findViewById(R.id.content_bottom);
        tv_my_coin.setText("我的火星币：" + resultDTO.getUserGold());
        tv_delock_coin.setText(resultDTO.getGold() +"金币解锁");
        tv_main.setText(resultDTO.getHomeName());
        tv_two.setText(resultDTO.getAwayName());
        Glide.with(context)
                .load(resultDTO.getHomeLogo())
                .placeholder(R.mipmap.logo)
                .into(mIvHome);
        Glide.with(context)
                .load(resultDTO.getAwayLogo())
                .placeholder(R.mipmap.logo)
                .into(mIvAway);
        // The best-of count is prefixed, e.g. bo 3 shows "BO3".
        content_top.setText("BO"+resultDTO.getBo());
        // Start time arrives in seconds and is scaled by 1000L to milliseconds; the pattern shows
        // month-day and 24-hour time in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        content_bottom.setText(dateFormat.format(new Date(resultDTO.getStartTime() * 1000L)));

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mLjb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dialog.dismiss();
                onClickCoinListener.onclickView();
            }
        });

        dialog.setContentView(content);

        if (isFullScreen) {
            DrawUtil.assistActivity(dialog.getWindow());
        }

        // Taps that reach the root, outside child views that handle their own clicks, close the
        // dialog like a tap outside it.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * The theme follows the activity: FLAG_FULLSCREEN on its window gives the fullscreen
     * translucent no-title theme, otherwise the non-fullscreen translucent one.
     */
    private static Dialog getDialog(Activity context) {
        int windowFlags = context.getWindow().getAttributes().flags;
        boolean isFullScreen = (windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        Dialog dialog;
        if (isFullScreen) {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        }
        return dialog;
    }
}
