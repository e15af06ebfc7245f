/*
 * Holds one page of messages, with paging values and result entries, and reads extra values out of
 * each entry's param string, which holds JSON text. Each derived getter parses param afresh on
 * every call and walks message, then either msg_content or extras. It falls back to a fixed value
 * when param is empty or malformed or lacks a key. JSON errors are caught and printed, never
 * thrown. Unlike most neighbouring beans, this class has setters for most fields.
 */
package com.calbemex.cxlp.ttwq.model;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfo {

    public int page;
    public int pageSize;
    /**
     * Kept as a string while page and pageSize are ints, so callers parse it before comparing it
     * with counts.
     */
    public String totalCount;
    public List<ResultBean> result;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        public int id;
        public String serviceId;
        public String title;
        public String content;
        public String createTime;
        public String param;
        public String expand;
        public String messageContent;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getParam() {
            return param;
        }

        public String getExpand() {
            return expand;
        }

        /**
         * param decides the result. A null or empty param gives "" even if messageContent is set.
         * Otherwise a value under message.msg_content wins, and parse errors or missing keys
         * return the stored messageContent. For example, param {"message":{"msg_content":"hi"}}
         * returns "hi", and param {"message":{}} returns messageContent.
         */
        public String getMessageContent() {
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject paramObject = new JSONObject(param);
                    if (paramObject.has("message")) {
                        // getJSONObject throws JSONException when message is present but is not an
                        // object, which the catch turns into the fallback return.
                        JSONObject messageObject = paramObject.getJSONObject("message");
                        if (messageObject.has("msg_content")) {
                            return messageObject.getString("msg_content");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return messageContent;
            }
            return "";
        }

        /**
         * Returns "-1" when param is empty or unparsable or lacks message.extras.serviceGoodsId,
         * so callers test for that string rather than for null. With
         * {"message":{"extras":{"serviceGoodsId":"7"}}} it returns "7".
         */
        public String getServiceGoodsId() {
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject paramObject = new JSONObject(param);
                    if (paramObject.has("message")) {
                        JSONObject messageObject = paramObject.getJSONObject("message");
                        if (messageObject.has("extras")) {
                            JSONObject resultObject = messageObject.getJSONObject("extras");
                            if (resultObject.has("serviceGoodsId")) {
                                return resultObject.getString("serviceGoodsId");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "-1";
            }
            return "-1";
        }

        // Reads service_id from the push extras in param rather than the serviceId field
        public String getServiceId() {
            // Returns "" on any failure or missing key, unlike the "-1" used by getServiceGoodsId,
            // so the two need different empty checks.
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject paramObject = new JSONObject(param);
                    if (paramObject.has("message")) {
                        JSONObject messageObject = paramObject.getJSONObject("message");
                        if (messageObject.has("extras")) {
                            JSONObject resultObject = messageObject.getJSONObject("extras");
                            if (resultObject.has("service_id")) {
                                return resultObject.getString("service_id");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "";
            }
            return "";
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setExpand(String expand) {
            this.expand = expand;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }
    }
}
