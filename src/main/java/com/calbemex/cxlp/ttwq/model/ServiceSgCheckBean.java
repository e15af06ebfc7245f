/*
 * Mutable row of title, hint and status strings. status is free text here, and this class checks
 * no allowed values.
 */
package com.calbemex.cxlp.ttwq.model;

/**
 * One row of the accident checklist.
 */
public class ServiceSgCheckBean {

    public String title;
    public String titleHint;
    public String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleHint() {
        return titleHint;
    }

    public void setTitleHint(String titleHint) {
        this.titleHint = titleHint;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
