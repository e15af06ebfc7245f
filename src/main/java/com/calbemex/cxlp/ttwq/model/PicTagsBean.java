/*
 * Holds two separate string lists, images and tags, with plain getters and setters; nothing here
 * pairs an image with a tag by position.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class PicTagsBean {

    public List<String> imagesList; //图片集合
    public List<String> tagList; //tag集合


    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

}
