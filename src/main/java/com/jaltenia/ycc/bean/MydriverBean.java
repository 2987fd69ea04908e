/*
 * Holds a collectDriverList of CollectDriverListBean entries, each with a collect id, phone,
 * username and car type. Neither class implements Serializable, so they cannot go through Java
 * serialization as they are.
 */
package com.jaltenia.ycc.bean;

import java.util.List;

public class MydriverBean {


    /**
     * Null until set, so callers handle null as well as an empty list.
     */
    private List<CollectDriverListBean> collectDriverList;

    public List<CollectDriverListBean> getCollectDriverList() {
        return collectDriverList;
    }

    public void setCollectDriverList(List<CollectDriverListBean> collectDriverList) {
        this.collectDriverList = collectDriverList;
    }

    /**
     * Static, so entries can be created without an outer MydriverBean.
     */
    public static class CollectDriverListBean {
        /**
         * collect_id : 6
         * cartype : 无车型
         */

        private int collect_id;
        private String mphone;
        private String username;
        /**
         * The sample value is free text, "无车型", so it is shown as given, not looked up.
         */
        private String cartype;

        public int getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(int collect_id) {
            this.collect_id = collect_id;
        }

        public String getMphone() {
            return mphone;
        }

        public void setMphone(String mphone) {
            this.mphone = mphone;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCartype() {
            return cartype;
        }

        public void setCartype(String cartype) {
            this.cartype = cartype;
        }
    }
}
