/*
 * Serializable holder for a carList of CarListBean entries matching the sample in the nested
 * class's comment. Both classes implement Serializable, and every field is an int, a String or a
 * list of strings, so a whole list or a single entry can go through Java serialization.
 */
package com.jaltenia.ycc.bean;

import java.io.Serializable;
import java.util.List;

public class HomeCarBean implements Serializable {


    /**
     * Null until set; nothing here replaces a missing list with an empty one.
     */
    private List<CarListBean> carList;

    public List<CarListBean> getCarList() {
        return carList;
    }

    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }

    /**
     * Static, so entries can be built and serialized without an outer HomeCarBean.
     */
    public static class CarListBean implements Serializable {
        /**
         * id : 3
         * carleixing : 轻货面包车
         * carchang : 4
         * carkuan : 1.2
         * cargao : 1.8
         * carzaizhong : 0.5
         * carrongji : 7
         * qibujia : 400
         * carpic : /shopryuploads/xiche/04bcc58d3144b09487a1c5d840419a5d.jpg
         * new_column : null
         * status : 1
         * region : [["山东省","山东","370000"],["临沂市","临沂","371300"],["沂水县","沂水","371326"]]
         */

        private int id;
        private String carleixing;
        /**
         * Values that look numeric, such as 4, 1.2, 0.5, 7 and 400, are stored as strings. Callers
         * must parse them before any arithmetic, and an empty value will not parse.
         */
        private String carchang;
        private String carkuan;
        private String cargao;
        private String carzaizhong;
        private String carrongji;
        private String qibujia;
        /**
         * In the sample this is a path starting with "/", not a full URL.
         */
        private String carpic;
        /**
         * The sample key is new_column while the field is newColumn, and no annotation links them.
         * Its sample value is null.
         */
        private String newColumn;
        /**
         * An int, unlike most fields here; the sample value is 1.
         */
        private int status;
        /**
         * The sample region is a nested array of province, city and county entries, each with a
         * full name, short name and code.
         */
        private List<List<String>> region;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCarleixing() {
            return carleixing;
        }

        public void setCarleixing(String carleixing) {
            this.carleixing = carleixing;
        }

        public String getCarchang() {
            return carchang;
        }

        public void setCarchang(String carchang) {
            this.carchang = carchang;
        }

        public String getCarkuan() {
            return carkuan;
        }

        public void setCarkuan(String carkuan) {
            this.carkuan = carkuan;
        }

        public String getCargao() {
            return cargao;
        }

        public void setCargao(String cargao) {
            this.cargao = cargao;
        }

        public String getCarzaizhong() {
            return carzaizhong;
        }

        public void setCarzaizhong(String carzaizhong) {
            this.carzaizhong = carzaizhong;
        }

        public String getCarrongji() {
            return carrongji;
        }

        public void setCarrongji(String carrongji) {
            this.carrongji = carrongji;
        }

        public String getQibujia() {
            return qibujia;
        }

        public void setQibujia(String qibujia) {
            this.qibujia = qibujia;
        }

        public String getCarpic() {
            return carpic;
        }

        public void setCarpic(String carpic) {
            this.carpic = carpic;
        }

        public String getNewColumn() {
            return newColumn;
        }

        public void setNewColumn(String newColumn) {
            this.newColumn = newColumn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself, so the caller's changes show up in this bean. With the
         * sample, getRegion().get(1).get(2) is "371300".
         */
        public List<List<String>> getRegion() {
            return region;
        }

        public void setRegion(List<List<String>> region) {
            this.region = region;
        }

    }
}
