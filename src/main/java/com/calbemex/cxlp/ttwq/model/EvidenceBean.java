/*
 * Pairs a title with its content text, both set in the constructor; there are no setters, but the
 * public fields can still be written.
 */
package com.calbemex.cxlp.ttwq.model;

/**
 * Title and hint of one evidence section.
 */
public class EvidenceBean {

    public String title;
    public String content;

    public EvidenceBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
