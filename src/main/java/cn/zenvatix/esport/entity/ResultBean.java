package cn.zenvatix.esport.entity;

/**
 * Server reply with a string result: {"errorCode": "...", "result": "..."}. Error code "3000"
 * means the user must sign in.
 */
public class ResultBean {

    private String errorCode;
    private String result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
