/*
 * Reply model listing the vehicle types with their tariffs for Gson. Each CarListBean keeps its
 * figures as text exactly as sent. getCarList returns the list field itself, so changes a caller
 * makes to it show in the bean.
 */
package com.jaltenia.ycc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Page/cost: the tariff of every vehicle type.
 */
public class CarMoneyBean {
    /**
     * Stays null when the reply lacks a carList key.
     */
    private List<CarListBean> carList;

    public List<CarListBean> getCarList() {
        return carList;
    }

    /**
     * Serializable: ChargeSheetFragment receives it as an argument.
     */
    public static class CarListBean implements Serializable {
        /**
         * Every figure here is a string, so numeric use requires parsing by the caller.
         */
        private String carleixing;
        private String carzaizhong;
        private String carchang;
        private String carkuan;
        private String cargao;
        private String carrongji;
        private String qibujia;
        /**
         * Price per kilometre.
         */
        @SerializedName("new_column")
        private String newColumn;
        private String carpic;

        public String getCarleixing() {
            return carleixing;
        }

        public String getCarzaizhong() {
            return carzaizhong;
        }

        public String getCarchang() {
            return carchang;
        }

        public String getCarkuan() {
            return carkuan;
        }

        public String getCargao() {
            return cargao;
        }

        public String getCarrongji() {
            return carrongji;
        }

        public String getQibujia() {
            return qibujia;
        }

        public String getNewColumn() {
            return newColumn;
        }

        public String getCarpic() {
            return carpic;
        }
    }
}
