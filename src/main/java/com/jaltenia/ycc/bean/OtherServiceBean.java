package com.jaltenia.ycc.bean;

import java.util.List;

/**
 * Reply of Order/demandList: the extra services that can be added to an order.
 */
public class OtherServiceBean {
    private List<DemandListBean> demandList;

    public List<DemandListBean> getDemandList() {
        return demandList;
    }

    public static class DemandListBean {
        private int id;
        private String demand;
        /**
         * Ticked on the client; the server does not send it.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getDemand() {
            return demand;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
