/*
 * Display callbacks for a live screen. success is overloaded by parameter type: a ResultDTO with
 * isOwn, a ResultBean, a ShareBean, or no argument. The argument therefore decides which update
 * runs. err passes no detail.
 */
package cn.zenvatix.esport.interfeces;

import cn.zenvatix.esport.entity.ExpertListBean;
import cn.zenvatix.esport.entity.LiveDetailsBean;
import cn.zenvatix.esport.entity.ResultBean;
import cn.zenvatix.esport.entity.ShareBean;

import java.util.List;

public interface ILiveView {
    void success(LiveDetailsBean.ResultDTO resultDTO, boolean isOwn);

    void success(ResultBean mResultBean);

    void err();

    void success(ShareBean mShareBean);

    void successUpdate();

    void success();

    void successExpertList(List<ExpertListBean> list);

    void successGold();

    void faildGold();

    void updateAttention(boolean status);

    void successStatus(boolean status);
}
