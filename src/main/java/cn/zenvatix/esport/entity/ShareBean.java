package cn.zenvatix.esport.entity;

/**
 * Server reply with the share content of a match: {"errorCode": "...", "result": {"logoUrl",
 * "title", "context", "jumpUrl"}}.
 */
public class ShareBean {

    private String errorCode;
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
     * The share content itself.
     */
    public static class ResultDTO {

        private String logoUrl;
        private String title;
        private String context;
        private String jumpUrl;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
