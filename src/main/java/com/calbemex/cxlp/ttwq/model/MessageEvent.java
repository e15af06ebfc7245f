/*
 * Carries either a message type with optional content text or a comment object. Each constructor
 * sets only its own fields and leaves the rest null; new MessageEvent(commentBean), for example,
 * has a null messageType and null content.
 */
package com.calbemex.cxlp.ttwq.model;

public class MessageEvent {
    public String messageType;
    public CommentBean commentBean;

    public MessageEvent(String messageType) {
        this.messageType = messageType;
    }

    public MessageEvent(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public String getContent() {
        return content;
    }

    public String getMessageType() {
        return messageType;
    }

    public MessageEvent(String messageType, String content) {
        this.messageType = messageType;
        this.content = content;
    }

    public String content;


}
