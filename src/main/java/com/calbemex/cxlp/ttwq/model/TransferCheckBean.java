/*
 * Read model in three levels: a type string, a list of titled groups, and in each group a list of
 * titled items with an int status. It has getters only, so values are set through the public
 * fields.
 */
package com.calbemex.cxlp.ttwq.model;

import java.io.Serializable;
import java.util.List;

public class TransferCheckBean implements Serializable {

    public String type;
    public List<ModelListBean> modelList;


    public List<ModelListBean> getModelList() {
        return modelList;
    }


    public String getType() {
        return type;
    }


    /**
     * The nested types are Serializable too, because serializing the outer object writes these
     * list elements and fails on any element that is not.
     */
    public static class ModelListBean implements Serializable {

        public String title;
        public List<ItemListBean> itemList;

        public String getTitle() {
            return title;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean implements Serializable {

            public int status;
            public String title;

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
