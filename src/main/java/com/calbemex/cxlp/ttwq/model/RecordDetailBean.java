/*
 * Describes one withdrawal or settlement record: amount, number and times as Strings, plus a
 * ScheduleBean with three StepBean stages. Values are only stored and returned, so amount must be
 * parsed before any arithmetic.
 */
package com.calbemex.cxlp.ttwq.model;

public class RecordDetailBean {

    public String amount;     //提现金额/结算金额
    public String orderNumber;  //提现单号/结算单号
    public String msg;          //提现失败原因
    public String createTime;      //创建提现/结算时间
    public String accountInfo;  //结算账户信息
    public ScheduleBean schedule;  //结算进度

    public String getAmount() {
        return amount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    public ScheduleBean getSchedule() {
        return schedule;
    }

    /**
     * The three steps are independent fields, declared in the order step2, step1, step3. Nothing
     * here enforces that a later step is reached only after an earlier one.
     */
    public static class ScheduleBean {

        public StepBean step2;//等待平台审批
        public StepBean step1;//等待银行受理
        public StepBean step3;//已完成结算

        public StepBean getStep2() {
            return step2;
        }

        public StepBean getStep1() {
            return step1;
        }

        public StepBean getStep3() {
            return step3;
        }

        /**
         * isGetTo is an int, not a boolean, so any value other than 0 and 1 passes through
         * unchecked.
         */
        public static class StepBean {

            public int isGetTo;     //1表示已到达 0表示未到达
            public String time;     //Step对应的时间
            public String text;     //Step对应的文字

            public int getIsGetTo() {
                return isGetTo;
            }

            public String getTime() {
                return time;
            }

            public String getText() {
                return text;
            }
        }
    }
}
