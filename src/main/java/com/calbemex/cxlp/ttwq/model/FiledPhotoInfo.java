/*
 * Wraps one ServiceBean that holds a service id and four picture fields for colliding parts,
 * credentials, overview and licence plate. Both levels have getters and setters, so the object can
 * be built step by step. setService replaces the whole nested bean rather than merging into it.
 */
package com.calbemex.cxlp.ttwq.model;

public class FiledPhotoInfo {

    /**
     * Null until setService is called, so calling getService().setX on a fresh instance throws a
     * NullPointerException.
     */
    public ServiceBean service;

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public static class ServiceBean {

        public String serviceId;
        /**
         * Each picture field is a single String; this class does not split or check its contents.
         */
        public String collidingPartsPics;
        public String credentialsPics;
        public String overviewPics;
        public String licensePlatePics;

        public String getCollidingPartsPics() {
            return collidingPartsPics;
        }

        public String getCredentialsPics() {
            return credentialsPics;
        }

        public String getLicensePlatePics() {
            return licensePlatePics;
        }

        public String getOverviewPics() {
            return overviewPics;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setCollidingPartsPics(String collidingPartsPics) {
            this.collidingPartsPics = collidingPartsPics;
        }

        public void setCredentialsPics(String credentialsPics) {
            this.credentialsPics = credentialsPics;
        }

        public void setLicensePlatePics(String licensePlatePics) {
            this.licensePlatePics = licensePlatePics;
        }

        public void setOverviewPics(String overviewPics) {
            this.overviewPics = overviewPics;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }
}
