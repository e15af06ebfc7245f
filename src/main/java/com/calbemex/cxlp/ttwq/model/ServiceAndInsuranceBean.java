/*
 * Holds the merchant and insurer details tied to a vehicle insurance case, plus an int flag
 * affirmIsFull. The outer bean only groups two nested beans and exposes getters with no setters,
 * so values are filled by writing the public fields directly.
 */
package com.calbemex.cxlp.ttwq.model;

/**
 * 车险问题，确认涉及商家，保司信号
 */
public class ServiceAndInsuranceBean {

    public ProviderBean provider;
    public InsuranceBean insurance;
    /**
     * A plain int, so it reads 0 whenever the source supplies nothing for it.
     */
    public int affirmIsFull;

    public int getAffirmIsFull() {
        return affirmIsFull;
    }

    public ProviderBean getProvider() {
        return provider;
    }

    public InsuranceBean getInsurance() {
        return insurance;
    }

    public static class ProviderBean {

        public String address;
        public String mobile;
        public String name;

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }
    }

    public static class InsuranceBean {
        /**
         * name : 平安保险
         * rescueTelephone : 020-95512
         */

        public String name;
        public String rescueTelephone;

        public String getName() {
            return name;
        }

        public String getRescueTelephone() {
            return rescueTelephone;
        }
    }
}
