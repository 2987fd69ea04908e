package com.jaltenia.ycc.bean;

/**
 * Reply of the password and phone-binding logins: the session token and the account.
 */
public class LoginBean {
    private String token;
    private UserinfoBean userinfo;

    public String getToken() {
        return token;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class UserinfoBean {
        private int id;
        private String mphone;

        public int getId() {
            return id;
        }

        public String getMphone() {
            return mphone;
        }
    }
}
