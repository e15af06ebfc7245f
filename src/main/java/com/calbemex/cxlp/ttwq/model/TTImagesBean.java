/*
 * Holds one list of picture keys for an image-viewing screen, exposed through a getter only.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

/**
 * 图片查看列表
 */
public class TTImagesBean {
    public List<String> resourcePicsList;//图片数组

    public List<String> getResourcePicsList() {
        return resourcePicsList;
    }
}
