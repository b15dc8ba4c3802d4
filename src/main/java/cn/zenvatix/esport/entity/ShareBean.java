package cn.zenvatix.esport.entity;

/**
 * Server reply with the share content of a match: {"errorCode": "...", "result": {"logoUrl",
 * "title", "context", "jumpUrl"}}, read into a ShareModel.
 */
public class ShareBean {

    private String errorCode;
    private ShareModel result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ShareModel getResult() {
        return result;
    }

    public void setResult(ShareModel result) {
        this.result = result;
    }
}
