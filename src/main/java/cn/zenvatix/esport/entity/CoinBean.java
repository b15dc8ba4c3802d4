/*
 * Holds a parsed pay-order reply as plain mutable fields: an error code string and a nested
 * ResultDTO whose six strings are read back through getters. Nothing here validates or converts a
 * value, so a key the reply lacks simply stays null.
 */
package cn.zenvatix.esport.entity;

/**
 * Server reply to a WeChat Pay order: {"errorCode": "...", "result": {"partnerid", "prepayid",
 * "packages", "noncestr", "timestamp", "sign"}}, the fields of the WeChat PayReq.
 */
public class CoinBean {

    private String errorCode;
    /**
     * Stays null until setResult is called, so callers must check it before reading any order
     * field.
     */
    private ResultDTO result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * The signed order for the WeChat client.
     */
    public static class ResultDTO {

        private String partnerid;
        private String prepayid;
        private String packages;
        private String noncestr;
        /**
         * Kept as a string, not a number, so whatever form the server sends passes through
         * unchanged.
         */
        private String timestamp;
        /**
         * Returned as received; this class never checks it against the other five fields.
         */
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackages() {
            return packages;
        }

        public void setPackages(String packages) {
            this.packages = packages;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
