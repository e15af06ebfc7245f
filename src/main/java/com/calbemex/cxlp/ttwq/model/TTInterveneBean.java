/*
 * Holds serviceGoodsList from a response. Each entry has a title from the server and a checked
 * flag that the app toggles; the flag starts false for every newly parsed entry.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class TTInterveneBean {

    public List<ItemsBean> serviceGoodsList;

    public List<ItemsBean> getServiceGoodsList() {
        return serviceGoodsList;
    }

    public static class ItemsBean {

        public String title;
        /**
         * Selection state in the list, not sent by the server.
         */
        public boolean checked;

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
