package cn.zenvatix.esport.entity;

import java.util.List;

/**
 * Server reply holding the expert plans of a match: {"errorCode": "...", "result": [...]}.
 */
public class ExpertsResultBean {

    private String errorCode;
    private List<ExpertListBean> result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<ExpertListBean> getResult() {
        return result;
    }

    public void setResult(List<ExpertListBean> result) {
        this.result = result;
    }
}
