/*
 * Groups on-site photo key lists by numbered category for submission. Each of the three
 * constructors takes the first three lists plus an optional set, and fills every category it is
 * not given with a new empty ArrayList, so no field starts null unless a caller passes null. Lists
 * passed in are stored as given rather than copied, so later changes by the caller show up here.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.ArrayList;
import java.util.List;

public class SiteImageBean {


    /**
     * actionImages1 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
     * legworkCarImages2 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
     * carAppearanceImages3 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
     * carNumImages4 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
     * hurtImages5 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
     * carDamageImages6 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
     * dutyImages7 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
     */

    public List<String> actionImages1;
    public List<String> legworkCarImages2;
    public List<String> carNumImages4;
    public List<String> hurtImages5;///医疗单证
    public List<String> carDamageImages6;
    public List<String> dutyImages7;
    public List<String> thirdPartyDrivingLicense8;//第三方驾驶证
    public List<String> accidentMediationStatement9;//事故调解书

    /**
     * The minimal form takes only the action, legwork-car and plate-number photos; the other five
     * categories start empty.
     */
    public SiteImageBean(List<String> actionImages1, List<String> legworkCarImages2, List<String> carNumImages4) {
        this.actionImages1 = actionImages1;
        this.legworkCarImages2 = legworkCarImages2;
        this.carNumImages4 = carNumImages4;
        this.hurtImages5 = new ArrayList<>();
        this.carDamageImages6 = new ArrayList<>();
        this.dutyImages7 = new ArrayList<>();
        this.thirdPartyDrivingLicense8 = new ArrayList<>();
        this.accidentMediationStatement9 = new ArrayList<>();
    }

    /**
     * Adds the third-party licence and mediation statement lists, while the hurt, damage and duty
     * categories start empty. It differs from the six-list form only by argument count, five
     * versus six, so the count picks which categories get filled.
     */
    public SiteImageBean(List<String> actionImages1, List<String> legworkCarImages2, List<String> carNumImages4, List<String> thirdPartyDrivingLicense8, List<String> accidentMediationStatement9) {
        this.actionImages1 = actionImages1;
        this.legworkCarImages2 = legworkCarImages2;
        this.carNumImages4 = carNumImages4;
        this.thirdPartyDrivingLicense8 = thirdPartyDrivingLicense8;
        this.accidentMediationStatement9 = accidentMediationStatement9;
        this.hurtImages5 = new ArrayList<>();
        this.carDamageImages6 = new ArrayList<>();
        this.dutyImages7 = new ArrayList<>();
    }

    /**
     * Parameters four to six go to hurtImages5, carDamageImages6 and dutyImages7 in that order,
     * and the licence and mediation lists start empty; for example, passing (a, b, c, h, d, u)
     * stores h as the hurt images.
     */
    public SiteImageBean(List<String> actionImages1, List<String> legworkCarImages2, List<String> carNumImages4, List<String> hurtImages, List<String> carDamageImages, List<String> dutyImages) {
        this.actionImages1 = actionImages1;
        this.legworkCarImages2 = legworkCarImages2;
        this.carNumImages4 = carNumImages4;
        this.hurtImages5 = hurtImages;
        this.carDamageImages6 = carDamageImages;
        this.dutyImages7 = dutyImages;
        this.thirdPartyDrivingLicense8 = new ArrayList<>();
        this.accidentMediationStatement9 = new ArrayList<>();
    }

}
