package com.jaltenia.ycc.bean;

import java.util.List;

/**
 * The extras chosen on the confirm-order screen and sent when the order is placed. "0" means no
 * riders and no favourite-driver push.
 */
public class OtherSevice {
    private String push_driver = "0";
    private String car_following = "0";
    private String demand = "";
    private List<?> ids;
    private String remark = "";

    public String getPush_driver() {
        return push_driver;
    }

    public void setPush_driver(String push_driver) {
        this.push_driver = push_driver;
    }

    public String getCar_following() {
        return car_following;
    }

    public void setCar_following(String car_following) {
        this.car_following = car_following;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setIds(List<?> ids) {
        this.ids = ids;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
