package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's auth-page settings (carrier one-tap sign-in service, not served): the
 * login button image.
 */
public class UiSettings {
    private int loginBtnImgId;

    public int getLoginBtnImgId() {
        return loginBtnImgId;
    }

    public static class Builder {
        private final UiSettings settings = new UiSettings();

        public Builder setLoginBtnImgId(int id) {
            settings.loginBtnImgId = id;
            return this;
        }

        public UiSettings build() {
            return settings;
        }
    }
}
