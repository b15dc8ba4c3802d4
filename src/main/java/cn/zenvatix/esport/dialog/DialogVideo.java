/*
 * Lets the user pick one of a match's video sources from a list dialog. getData turns the live URL
 * list of a LiveDetailsBean.ResultDTO into one labelled row per URL, a SimpleAdapter maps each
 * row's text into item_text, and a row tap passes its position to OnClickVideoListener and then
 * dismisses. Cancel or a background tap only dismisses, and fullscreen handling matches the other
 * dialogs.
 */
package cn.zenvatix.esport.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.zenvatix.esport.R;
import cn.zenvatix.esport.entity.LiveDetailsBean;
import cn.zenvatix.esport.interfeces.OnClickVideoListener;
import cn.zenvatix.esport.interfeces.OnclickShareListner;
import cn.zenvatix.esport.utils.DrawUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogVideo {
    private TextView tv_cancel;
    private OnclickShareListner onclickShareListner;
    private ListView lv_text;
    private List<Map<String, String>> dataList;
    private SimpleAdapter simple_adapter;
    private int payMethod = 0;

    public Dialog showInputTextDialog(Activity context, OnClickVideoListener onClickVideoListener, LiveDetailsBean.ResultDTO resultDTO) {
        int windowFlags = context.getWindow().getAttributes().flags;
        boolean isFullScreen = (windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        Dialog dialog = getDialog(context);
        dialog.show();
        final ViewGroup content = (ViewGroup) View.inflate(context, R.layout.view_video_dialog, null);
        lv_text = content.findViewById(R.id.lv_text);
        tv_cancel = content.findViewById(R.id.tv_cancel);
        // SimpleAdapter binds the map key "text" to the tv_text view in each row; the key and id
        // arrays must stay the same length and order.
        simple_adapter = new SimpleAdapter(context, getData(resultDTO), R.layout.item_text, new String[]{"text",},
                new int[]{R.id.tv_text});
        lv_text.setAdapter(simple_adapter);
        lv_text.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is 0-based and matches the index into getLiveUrls, since rows are
                // built in URL order; the listener runs before the dialog closes.
                onClickVideoListener.onClickViewView(position);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(content);

        if (isFullScreen) {
            DrawUtil.assistActivity(dialog.getWindow());
        }

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Labels are 1-based, so with three URLs the rows end in 1, 2 and 3; an empty URL list gives
     * no rows, leaving only cancel. The dataList field is replaced on each call.
     */
    private List<Map<String, String>> getData(LiveDetailsBean.ResultDTO resultDTO) {
        dataList = new ArrayList<Map<String, String>>();
        for (int x = 0; x < resultDTO.getLiveUrls().size(); x++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("text", "视频数据源" + (x+1));
            dataList.add(map);
        }

        return dataList;
    }

    /**
     * Fullscreen activities get the fullscreen translucent theme, others the translucent no-title
     * theme.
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
