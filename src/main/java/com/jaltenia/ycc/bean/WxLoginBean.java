package com.jaltenia.ycc.bean;

import java.io.Serializable;

/**
 * Reply of the WeChat and one-tap logins. Serializable because it is handed to
 * WxBindPhoneActivity as an extra when no phone is bound yet (userinfo.type != 1, token empty).
 */
public class WxLoginBean implements Serializable {
    private String token;
    private UserinfoBean userinfo;

    public String getToken() {
        return token;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class UserinfoBean implements Serializable {
        private int id;
        private String mphone;
        /**
         * 1 = a phone is bound to the account.
         */
        private int type;

        public int getId() {
            return id;
        }

        public String getMphone() {
            return mphone;
        }

        public int getType() {
            return type;
        }
    }
}
