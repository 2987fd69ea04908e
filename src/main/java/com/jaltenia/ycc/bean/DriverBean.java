/*
 * Wraps the driver record of an order. The reply's driverInfo object maps to DriverInfoBean, and
 * any absent key leaves its field null.
 */
package com.jaltenia.ycc.bean;

/**
 * Response of Order/getDriverInfo: the driver of an order.
 */
public class DriverBean {

    private DriverInfoBean driverInfo;

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    /**
     * Only deserialization fills these fields, since the class has getters and no setters.
     */
    public static class DriverInfoBean {
        private String headimg;
        private String username;
        private String mphone;

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getMphone() {
            return mphone;
        }
    }
}
