/*
 * Holds a list of carousel entries, each with a status, a page flag, a url and a link.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class HomeActionBean {

    public List<actionBean> carouselMiddle;

    public List<actionBean> getCarouselMiddle() {
        return carouselMiddle;
    }

    public static class actionBean {

        /**
         * status and appPageFlag are raw ints that this class does not interpret; a value that was
         * never set reads as 0.
         */
        public int status;
        public int appPageFlag;
        public String url;
        public String link;

        public int getAppPageFlag() {
            return appPageFlag;
        }

        public String getLink() {
            return link;
        }

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

    }
}
