/*
 * Binds a list of ExpertListBean records into recycled list rows, one inflated item_pro layout per
 * row. getView inflates a row only when no recycled view is given, caches its child views in a
 * ViewHolder stored as the view's tag, and on every call rebinds the bean at that position.
 * Binding covers the refund, buyer and accuracy sections, up to three buyer avatars and the expert
 * avatar through Glide, and two click handlers that open pages through PageRouter. setmList swaps
 * the whole list and triggers a rebind, while the token given to the constructor is attached to
 * the detail URL when a row is tapped.
 */
package cn.zenvatix.esport.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvatix.esport.MyApp;
import cn.zenvatix.esport.PageRouter;
import cn.zenvatix.esport.R;
import cn.zenvatix.esport.entity.ExpertListBean;
import cn.zenvatix.esport.utils.TimeUtil;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class ProAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<ExpertListBean> mList;
    /**
     * Session token passed at construction; a null or empty value means the detail URL is opened
     * without a token parameter.
     */
    private String mToken;

    public ProAdapter(Context pContext, List<ExpertListBean> pList, String token) {
        mContext = pContext;
        mList = pList;
        mToken = token;
    }

    /**
     * Replaces the list reference rather than copying it, then notifyDataSetChanged makes the list
     * view call getCount and getView again.
     */
    public void setmList(List<ExpertListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Ids are positions, so they shift when the list is replaced or reordered and do not identify
     * a bean.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views looked up once; the holder then rides along as the tag so later reuse skips
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro, null);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.iv_avatar);
            holder.description = convertView.findViewById(R.id.tv_description);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.content = convertView.findViewById(R.id.tv_content);
            holder.accuracy = convertView.findViewById(R.id.tv_acuuracy);
            holder.time = convertView.findViewById(R.id.tv_time);
            holder.ll_accuracy = convertView.findViewById(R.id.ll_accuracy);
            holder.num = convertView.findViewById(R.id.tv_num);
            holder.tv_coin = convertView.findViewById(R.id.tv_coin);
            holder.lostFefund = convertView.findViewById(R.id.tv_lostFefund);
            holder.tv_ll = convertView.findViewById(R.id.tv_ll);
            holder.ivOne = convertView.findViewById(R.id.iv_one);
            holder.ivThree = convertView.findViewById(R.id.iv_three);
            holder.ivTwo = convertView.findViewById(R.id.iv_two);
            holder.ivBingo = convertView.findViewById(R.id.iv_bingo);
            holder.buycount = convertView.findViewById(R.id.ll_buycount);
            holder.ll_avatar = convertView.findViewById(R.id.ll_avatar);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so every visible/gone state below is set in both branches; leaving
        // one out would carry the previous row's state into this one.
        ExpertListBean bean = mList.get(position);
        if (!bean.isLostFefund()) {
            holder.lostFefund.setVisibility(View.GONE);
            holder.tv_ll.setVisibility(View.GONE);
        } else {
            holder.lostFefund.setVisibility(View.VISIBLE);
            holder.tv_ll.setVisibility(View.VISIBLE);
        }

        // A buy count of zero hides the whole buyer strip; otherwise the text joins the buyer
        // name, the count and a fixed phrase into one sentence, e.g. count 3 puts 3 between the
        // name and the phrase.
        if (bean.getBuyCount() == 0) {
            holder.buycount.setVisibility(View.GONE);
        } else {
            holder.buycount.setVisibility(View.VISIBLE);
            holder.num.setText(bean.getBuyUserName() + "等" + bean.getBuyCount() + "人刚刚购买了");
            // Avatar slots follow the array length: 1 shows only the first, 2 the first two, 3 or
            // more the first three with later entries ignored, and a null or empty array hides all
            // three.
            if (!(bean.getBuyUserAvatar() == null || bean.getBuyUserAvatar().length == 0)) {
                if (bean.getBuyUserAvatar().length == 1) {
                    holder.ivOne.setVisibility(View.VISIBLE);
                    holder.ivTwo.setVisibility(View.GONE);
                    holder.ivThree.setVisibility(View.GONE);
                    Glide.with(MyApp.getInstance())
                            .load(bean.getBuyUserAvatar()[0])
                            .placeholder(R.mipmap.logo)
                            .into(holder.ivOne);
                } else if (bean.getBuyUserAvatar().length == 2) {
                    holder.ivOne.setVisibility(View.VISIBLE);
                    holder.ivTwo.setVisibility(View.VISIBLE);
                    Glide.with(MyApp.getInstance())
                            .load(bean.getBuyUserAvatar()[0])
                            .placeholder(R.mipmap.logo)
                            .into(holder.ivOne);
                    Glide.with(MyApp.getInstance())
                            .load(bean.getBuyUserAvatar()[1])
                            .placeholder(R.mipmap.logo)
                            .into(holder.ivTwo);
                    holder.ivThree.setVisibility(View.GONE);
                } else if (bean.getBuyUserAvatar().length > 2) {
                    holder.ivOne.setVisibility(View.VISIBLE);
                    holder.ivTwo.setVisibility(View.VISIBLE);
                    holder.ivThree.setVisibility(View.VISIBLE);
                    Glide.with(MyApp.getInstance())
                            .load(bean.getBuyUserAvatar()[0])
                            .placeholder(R.mipmap.logo)
                            .into(holder.ivOne);
                    Glide.with(MyApp.getInstance())
                            .load(bean.getBuyUserAvatar()[1])
                            .placeholder(R.mipmap.logo)
                            .into(holder.ivTwo);
                    Glide.with(MyApp.getInstance())
                            .load(bean.getBuyUserAvatar()[2])
                            .placeholder(R.mipmap.logo)
                            .into(holder.ivThree);
                }
            } else {
                holder.ivOne.setVisibility(View.GONE);
                holder.ivTwo.setVisibility(View.GONE);
                holder.ivThree.setVisibility(View.GONE);
            }
        }

        // The bold DIN face is loaded from assets on each getView call and applied to the gold
        // amount text.
        Typeface tfBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Bold.otf");
        holder.tv_coin.setTypeface(tfBold);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                // A non-empty token is appended as "&token=" plus the token, e.g. jump URL
                // "x?id=5" with token "abc" becomes "x?id=5&token=abc".
                if (!"".equals(mToken) && mToken != null) {
                    map.put("urlKey", bean.getJumpUrl() + "&token=" + mToken);
                } else {
                    map.put("urlKey", bean.getJumpUrl());
                }

                // Page parameters travel as a string-keyed map, and isLocalUrlKey is sent as the
                // string "0", not a number or boolean.
                map.put("titleKey", "方案详情");
                map.put("isLocalUrlKey", "0");
                PageRouter.openPageByUrl(mContext, PageRouter.EXPERTS_WEB_PAGE, map);
            }
        });

        holder.name.setText(bean.getUserName());
        holder.description.setText(bean.getDescription());
        holder.content.setText(bean.getTitle());
        // Accuracy is shown only above 50 and truncated to an int: 87.9 shows "87", while exactly
        // 50 hides the section.
        if (bean.getAccuracy() > 50f) {
            holder.ll_accuracy.setVisibility(View.VISIBLE);
            holder.accuracy.setText("" + (int) (bean.getAccuracy()));
        } else {
            holder.ll_accuracy.setVisibility(View.GONE);
        }

        // Publish time is in seconds and 0 means absent; multiplying by 1000L converts it to
        // milliseconds in long arithmetic before TimeUtil.format.
        if (bean.getPublishTime() != 0) {
            holder.time.setVisibility(View.VISIBLE);
            String publishTime = TimeUtil.format(bean.getPublishTime() * 1000L);
            holder.time.setText(publishTime);
        } else {
            holder.time.setVisibility(View.GONE);
        }
        holder.tv_coin.setText(bean.getGold() + "");

        // Tapping the avatar opens the expert's home page with the user id as a string, using the
        // application instance as context rather than mContext.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("expertIdKey", String.valueOf(bean.getUserId()));
                PageRouter.openPageByUrl(MyApp.getInstance(), PageRouter.EXPERTS_HOME_PAGE, map);
            }
        });
        // Glide is given the application instance, so the load is not tied to an activity
        // lifecycle; the logo mipmap shows until the image arrives.
        Glide.with(MyApp.getInstance())
                .load(bean.getUserAvatar())
                .placeholder(R.mipmap.logo)
                .into(holder.avatar);
        // Only a streak of exactly 10 gets the ten icon; every other value, including 0 or
        // anything above 10, gets the five icon.
        if (bean.getContinuousNum() == 10) {
            holder.ivBingo.setImageResource(R.mipmap.icon_ten_bingo);
        } else {
            holder.ivBingo.setImageResource(R.mipmap.icon_five_bingo);
        }
        return convertView;
    }

    /**
     * Caches a row's child views so rebinding a recycled row needs no lookups; as a non-static
     * inner class each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        ImageView avatar;
        TextView description;
        TextView name;
        TextView content;
        TextView accuracy;
        TextView time;
        RelativeLayout ll_accuracy;
        TextView num;
        TextView tv_coin;
        TextView lostFefund;
        TextView tv_ll;
        RoundImageView ivOne;
        RoundImageView ivTwo;
        RoundImageView ivThree;
        ImageView ivBingo;
        LinearLayout buycount;
        RelativeLayout ll_avatar;
    }

}
