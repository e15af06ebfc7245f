/*
 * Gathers what an invite screen shows: the user's own invite code, share text and links, display
 * flags, profile data and lists of invited members. Two parallel sets of fields exist, an
 * unprefixed one and a ttx-prefixed one, each with its own URL, share logo, title, content, rule
 * flag and invite list. Nothing here keeps the two sets in step. Every getter returns its public
 * field unchanged, so unset strings and lists are null, and unset ints and the deposit amount are
 * 0.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class InviteCodeBean {

    public String inviteCode;
    public String inviteUrl;
    public String inviteRuleUrl;
    public String shareLogo;
    public String shareTitle;
    public String shareContent;
    public String avatar;
    public String mobile;
    public String name;
    public int withdrawalFlag;//判断是否店主 0未开通店主 1已开通店主
    public int inviteRuleFlag;//判断查看是否显示邀请参与注册入口    0不显示    1显示
    /**
     * Read on its own, apart from inviteRuleFlag; the code defines no values for it.
     */
    public int ttxInviteRuleFlag;
    public String ttxInviteRuleUrl;
    /**
     * Both lists use the nested InviteListBean below, not the top-level InviteListBean class in
     * the same package, because inside this class a member type shadows a package type of the same
     * name.
     */
    public List<InviteListBean> ttxInviteList;
    public List<InviteListBean> inviteList;
    public double depositMoney;
    public String ttxInviteUrl;//车序兔勒邀请url
    public String ttxShareLogo;
    public String ttxShareContent;
    public String ttxShareTitle;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getInviteRuleUrl() {
        return inviteRuleUrl;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getWithdrawalFlag() {
        return withdrawalFlag;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public List<InviteListBean> getInviteList() {
        return inviteList;
    }

    public double getDepositMoney() {
        return depositMoney;
    }

    public int getInviteRuleFlag() {
        return inviteRuleFlag;
    }

    public String getTtxInviteUrl() {
        return ttxInviteUrl;
    }

    public String getTtxShareLogo() {
        return ttxShareLogo;
    }

    public String getTtxShareContent() {
        return ttxShareContent;
    }

    public String getTtxShareTitle() {
        return ttxShareTitle;
    }

    public List<InviteListBean> getTtxInviteList() {
        return ttxInviteList;
    }

    public int getTtxInviteRuleFlag() {
        return ttxInviteRuleFlag;
    }

    public String getTtxInviteRuleUrl() {
        return ttxInviteRuleUrl;
    }

    /**
     * Entry for one invited member; unlike the top-level InviteListBean.InviteBean it also carries
     * a message field, so the two types cannot be swapped without mapping.
     */
    public static class InviteListBean {

        public int id;
        public String message;
        public int type;
        /**
         * Whole-number count, while earnings and otherRewards are strings, so callers must parse
         * those two before any arithmetic.
         */
        public int ttGold;
        public String vipCardCategoryTitle;
        public String mobile;
        public String avatar;
        public String buyDate;
        public String regDate;
        public String otherRewards;
        public String earnings;
        public int inviteCount;//邀请成员数量
        public int checkStatus;//是否已经认证（1认证 0未认证）
        public int examStatus;//是否已经完成考试（1完成 0未完成）

        public int getId() {
            return id;
        }

        public int getExamStatus() {
            return examStatus;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public String getMessage() {
            return message;
        }

        public int getInviteCount() {
            return inviteCount;
        }

        public int getTtGold() {
            return ttGold;
        }

        public int getType() {
            return type;
        }

        public String getVipCardCategoryTitle() {
            return vipCardCategoryTitle;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEarnings() {
            return earnings;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBuyDate() {
            return buyDate;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getOtherRewards() {
            return otherRewards;
        }
    }
}
