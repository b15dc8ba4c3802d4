package cn.zenvatix.esport.entity;

/**
 * Server reply with a boolean result: {"errorCode": "...", "result": true}. A missing result reads
 * as false.
 */
public class ResultProBean {

    private String errorCode;
    private boolean result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
