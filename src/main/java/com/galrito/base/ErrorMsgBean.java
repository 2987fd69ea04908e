package com.galrito.base;

/**
 * An error to show on the status view: message, image (0 = none) and whether a retry is offered.
 */
public class ErrorMsgBean {
    private String errorMsg;
    private int imageRes;
    private boolean canRetry;

    public ErrorMsgBean(String errorMsg, int imageRes, boolean canRetry) {
        this.errorMsg = errorMsg;
        this.imageRes = imageRes;
        this.canRetry = canRetry;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getImageRes() {
        return imageRes;
    }

    public boolean isCanRetry() {
        return canRetry;
    }
}
