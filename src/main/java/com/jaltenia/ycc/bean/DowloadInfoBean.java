package com.jaltenia.ycc.bean;

/**
 * Holds a single contentLength as a double, such as 2510787 in the sample.
 */
public class DowloadInfoBean {

    /**
     * contentLength : 2510787
     */

    private double contentLength;

    public double getContentLength() {
        return contentLength;
    }

    public void setContentLength(double contentLength) {
        this.contentLength = contentLength;
    }
}
