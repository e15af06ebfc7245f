/*
 * Describes one page of an order list. Top-level values such as canCancel, cardCategoryId, service
 * and userId sit beside a ResultBean that carries paging counters and the list of ItemsBean rows.
 * Every class here is a plain holder with public fields and mostly matching getters and setters.
 * No method computes or checks a value, and setters replace references without copying. Unlike
 * OrderDetailInfo, none of these classes is Serializable, so writing an instance through Java
 * serialization throws NotSerializableException. Some item fields share names with OrderDetailInfo
 * fields but use different types, so values cannot move across without conversion.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class OrderListInfo {

    /**
     * An int rather than a boolean; no code here limits it to 0 and 1, so callers decide which
     * values mean a cancel is allowed.
     */
    public int canCancel;
    public int cardCategoryId;
    public ResultBean result;
    public String service;
    public int userId;

    public int getCanCancel() {
        return canCancel;
    }

    public int getCardCategoryId() {
        return cardCategoryId;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getService() {
        return service;
    }

    public int getUserId() {
        return userId;
    }

    public void setCanCancel(int canCancel) {
        this.canCancel = canCancel;
    }

    public void setCardCategoryId(int cardCategoryId) {
        this.cardCategoryId = cardCategoryId;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The paging fields are stored independently. Nothing derives totalPage from totalCount and
     * pageSize, or startIndex from page, so they agree only if whoever fills them keeps them in
     * step. For example, pageSize 10 and totalCount 25 suggest 3 pages, but totalPage holds
     * whatever was set.
     */
    public static class ResultBean {

        /**
         * isMore is an int flag, not a boolean, and is not derived from page and totalPage.
         */
        public int isMore;
        public int page;
        public int pageSize;
        public int startIndex;
        public int totalCount;
        public int totalPage;
        /**
         * Null until set. getItems returns this same list and setItems stores the given list
         * without copying, so later changes by either side are shared.
         */
        public List<ItemsBean> items;

        public int getIsMore() {
            return isMore;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One order row. isPriority, licenseNumber, serviceGoodsId and legworkerProfit have
         * getters but no setters, so they can only be written through the public fields.
         */
        public static class ItemsBean {

            public String accidentFinishTime;
            public int accidentStatus;
            public String address;
            public String cardCategoryName;
            public String commentContent;
            public int id;
            public int isPriority;
            public String legworkerStatus;
            public String mobile;
            public String name;
            public int score;
            public String serviceCreateTime;
            public String serviceId;
            public String serviceUpdateTime;
            public int status;
            /**
             * subscribeTime is an int here, whereas ServiceBean in OrderDetailInfo stores it as a
             * String, so mapping between them needs conversion.
             */
            public int subscribeTime;
            public String title;
            public String type;
            public String userName;
            /**
             * Tags are a list here, but CommentsBean in OrderDetailInfo keeps them as a single
             * String.
             */
            public List<String> commentTag;
            public String licenseNumber;
            public int serviceGoodsId;
            public int subscribeType;
            /**
             * A double, so amounts can carry binary rounding error; for example, 0.1 + 0.2 gives
             * 0.30000000000000004. Format or round the value before showing it.
             */
            public double legworkerProfit;

            public String getAccidentFinishTime() {
                return accidentFinishTime;
            }

            public int getAccidentStatus() {
                return accidentStatus;
            }

            public String getAddress() {
                return address;
            }

            public String getCardCategoryName() {
                return cardCategoryName;
            }

            public String getCommentContent() {
                return commentContent;
            }

            /**
             * Returns the stored list itself, or null when none was set.
             */
            public List<String> getCommentTag() {
                return commentTag;
            }

            public int getId() {
                return id;
            }

            public int getIsPriority() {
                return isPriority;
            }

            public String getLegworkerStatus() {
                return legworkerStatus;
            }

            public String getLicenseNumber() {
                return licenseNumber;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public int getScore() {
                return score;
            }

            public String getServiceCreateTime() {
                return serviceCreateTime;
            }

            public int getServiceGoodsId() {
                return serviceGoodsId;
            }

            public String getServiceId() {
                return serviceId;
            }

            public String getServiceUpdateTime() {
                return serviceUpdateTime;
            }

            public int getStatus() {
                return status;
            }

            public int getSubscribeTime() {
                return subscribeTime;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUserName() {
                return userName;
            }

            public void setAccidentFinishTime(String accidentFinishTime) {
                this.accidentFinishTime = accidentFinishTime;
            }

            public void setAccidentStatus(int accidentStatus) {
                this.accidentStatus = accidentStatus;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCardCategoryName(String cardCategoryName) {
                this.cardCategoryName = cardCategoryName;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public void setCommentTag(List<String> commentTag) {
                this.commentTag = commentTag;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLegworkerStatus(String legworkerStatus) {
                this.legworkerStatus = legworkerStatus;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setServiceCreateTime(String serviceCreateTime) {
                this.serviceCreateTime = serviceCreateTime;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public void setServiceUpdateTime(String serviceUpdateTime) {
                this.serviceUpdateTime = serviceUpdateTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubscribeTime(int subscribeTime) {
                this.subscribeTime = subscribeTime;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * subscribeType and its accessors sit after the other setters but behave the same way:
             * a plain store and return with no range check.
             */
            public int getSubscribeType() {
                return subscribeType;
            }

            public void setSubscribeType(int subscribeType) {
                this.subscribeType = subscribeType;
            }

            /**
             * Read-only through accessors: there is no matching setter, so code that fills this
             * value must assign the public field directly.
             */
            public double getLegworkerProfit() {
                return legworkerProfit;
            }
        }
    }
}
