package com.jaltenia.ycc.bean;

/**
 * Has no fields.
 */
public class LocationBean {
}
