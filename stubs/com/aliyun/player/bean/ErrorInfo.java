// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.ErrorInfo: the code and message of a
// player error.
package com.aliyun.player.bean;

/**
 * A player error.
 */
public class ErrorInfo {

    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", msg=" + msg + "}";
    }
}
