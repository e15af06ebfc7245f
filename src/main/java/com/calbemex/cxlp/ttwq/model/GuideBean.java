/*
 * Maps a response whose result list holds entries with an id, a title and a link, each read
 * through a getter. result stays null if the response leaves it out.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class GuideBean {

    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        public int id;
        public String title;
        public String externalLink;	//外链地址

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getExternalLink() {
            return externalLink;
        }
    }
}
