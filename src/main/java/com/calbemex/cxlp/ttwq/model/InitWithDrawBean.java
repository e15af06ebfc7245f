/*
 * Carries what a withdrawal screen starts from: balance and timing hints, payee details, the saved
 * bank cards and a page of balance records. Values sit in public fields and are read back through
 * plain getters with no conversion. The total balance is kept as a string while each record's
 * balance is a double, so callers parse or format the two differently. Unset lists and the nested
 * page are null.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

//提现初始化信息
public class InitWithDrawBean {

    public String balanceTips;//余额提现提示
    public String moneyToAccountTime;//提现到账时间提示（提现到对公账户）
    public String newBalance;//个人总余额
    public PageBean page;
    public String payeeNumber;
    /**
     * Int flag with no checks here; it reads 0 when never assigned.
     */
    public int payInfoExist;
    public String withdrawalTime;//个人提现到账时间
    public String payeeName;
    public List<BankCardsBean> bankCards;

    public String getBalanceTips() {
        return balanceTips;
    }

    public String getMoneyToAccountTime() {
        return moneyToAccountTime;
    }

    public String getNewBalance() {
        return newBalance;
    }

    public PageBean getPage() {
        return page;
    }

    public String getPayeeNumber() {
        return payeeNumber;
    }

    public int getPayInfoExist() {
        return payInfoExist;
    }

    public String getWithdrawalTime() {
        return withdrawalTime;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public List<BankCardsBean> getBankCards() {
        return bankCards;
    }

    /**
     * Wraps only the item list of one page; it carries no page number or count, so any paging
     * state lives with the caller.
     */
    public static class PageBean {
        public List<ItemDetailBean> items;

        public List<ItemDetailBean> getItems() {
            return items;
        }

        public static class ItemDetailBean {

            public String id;
            public String typeText;
            public String incomeExpenses;//收入
            public double balance;//总金额
            public int type;
            public String createTime;
            public int withdrawalState;//是否显示微信、支付宝标识图标

            public String getId() {
                return id;
            }

            public String getTypeText() {
                return typeText;
            }

            public String getIncomeExpenses() {
                return incomeExpenses;
            }

            public double getBalance() {
                return balance;
            }

            public int getType() {
                return type;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getWithdrawalState() {
                return withdrawalState;
            }
        }
    }

    /**
     * One saved card as display strings; cardNumber is returned exactly as stored, with no masking
     * or formatting in this class.
     */
    public static class BankCardsBean {

        public String id;
        public String icon;
        public String bankName;
        public String cardNumber;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNumber() {
            return cardNumber;
        }
    }


}
