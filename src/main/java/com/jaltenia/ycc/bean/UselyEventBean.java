package com.jaltenia.ycc.bean;

import com.jaltenia.ycc.db.AdressModel;

/**
 * EventBus message carrying an address picked for the frequent-address list.
 */
public class UselyEventBean {
    private AdressModel model;

    public UselyEventBean(AdressModel model) {
        this.model = model;
    }

    public AdressModel getModel() {
        return model;
    }
}
