package com.jaltenia.ycc.bean;

/**
 * WeChat profile of the signed-in WeChat user; only passed through WechatLoginCallBack.
 */
public class WeiXinUserInfoBean {
}
