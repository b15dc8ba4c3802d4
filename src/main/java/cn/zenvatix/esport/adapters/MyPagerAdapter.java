package cn.zenvatix.esport.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Each page is one view of the list: instantiateItem adds it to the pager and returns it as the
 * page key, and isViewFromObject matches a view to a page by identity.
 */
public class MyPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mViewList;

    public MyPagerAdapter(Context context, List<View> viewList) {
        this.mContext = context;
        this.mViewList = viewList;
    }

    /**
     * Keeps a reference to the given list rather than a copy, then asks the pager to recount its
     * pages.
     */
    public void setmViewList(List<View> viewList) {
        this.mViewList = viewList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
