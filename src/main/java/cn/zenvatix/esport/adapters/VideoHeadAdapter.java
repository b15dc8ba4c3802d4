/*
 * Shows a list of drawable resource ids as view_head_item cells, setting each cell's image_iv
 * background to the id at its adapter position.
 */
package cn.zenvatix.esport.adapters;

import cn.zenvatix.esport.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoHeadAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public VideoHeadAdapter( List<Integer> data){
        super(R.layout.view_head_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.getView(R.id.image_iv).setBackgroundResource(mData.get(helper.getAdapterPosition()));
    }
}
