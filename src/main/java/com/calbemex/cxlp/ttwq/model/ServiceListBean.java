/*
 * Mirrors a provider list response. result holds a total count and a list of items, each with an
 * id, a name, an address and a distance already formatted as a string. Each item also has a
 * checked flag that only the app sets, so a selection survives rebinding as long as the same item
 * objects are kept.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class ServiceListBean {

    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        public int totalCount;
        public List<ItemsBean> items;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            public String providerId;
            public String providerName;
            public String address;
            public String distanceString;
            /**
             * Selection state in the list, not sent by the server.
             */
            public boolean checked;

            public String getProviderId() {
                return providerId;
            }

            public String getProviderName() {
                return providerName;
            }

            public String getAddress() {
                return address;
            }

            public String getDistanceString() {
                return distanceString;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Nothing here clears the flag on other items, so a caller that wants a single choice
             * must do that itself.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
