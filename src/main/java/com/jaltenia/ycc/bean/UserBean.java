/*
 * Reply model of the current user's profile; getUserinfo returns the nested record with the phone
 * and avatar strings.
 */
package com.jaltenia.ycc.bean;

/**
 * Reply of Index/getUserInfo: the logged-in user's profile.
 */
public class UserBean {
    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    /**
     * Keys missing from the reply leave these fields null.
     */
    public static class UserinfoBean {
        private String mphone;
        private String headimg;

        public String getMphone() {
            return mphone;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
