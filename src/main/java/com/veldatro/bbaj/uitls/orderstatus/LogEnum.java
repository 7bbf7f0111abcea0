package com.veldatro.bbaj.uitls.orderstatus;

/**
 * Fixed texts of the log lines and of the messages shown when a request can't be made or fails.
 */
public enum LogEnum {
    /**
     * Start of a log line.
     */
    LOGNAME("日志: "),
    /**
     * Shown when there is no network.
     */
    LOGNAME_NETWORK("网络连接失败，请检查您的网络"),
    /**
     * Shown when a request fails.
     */
    LOGNAME_ERROR_INFO("请求失败，请稍后重试"),
    /**
     * Start of the log line of a failed request.
     */
    LOGNAME_EEROR("返回类型不对: "),
    /**
     * Shown when the server answers with a result the screen doesn't know.
     */
    LOGNAME_RESULT("操作失败，请稍后重试");

    private final String message;

    LogEnum(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
