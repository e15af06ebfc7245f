/*
 * Gathers everything shown for one accident case. That covers collision and damaged-part pictures
 * for both sides; lists of identity, driving, running, scene and liability pictures; and nested
 * beans for detention, patients, liability report, mediation and rescue. Each nested bean pairs
 * int codes with its data, and RescueDetailBean, PatientDetailBean and each patient entry add an
 * isFull int; this class interprets none of these codes. All fields are public with getters only,
 * so any list or nested bean stays null until set, and callers must check before iterating.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class HelpProtectShowBean {

    public DetainDetailBean detainDetail;
    /**
     * damagePartPics, collisionPics, collidingPartsPics and their me and third-party variants are
     * single Strings, while identity, driving, running and scene pictures are List<String>, so
     * readers must handle both shapes.
     */
    public String damagePartPics;
    public int accidentType;
    public PatientDetailBean patientDetail;
    public String collisionPics;
    /**
     * Sits beside liabilityReportDetail.liabilityReportDetailList, and nothing here keeps the two
     * lists in step.
     */
    public List<String> accidentLiabilityReportList;
    public List<String> identPicsList;
    public List<String> drivePicsList;
    public List<String> sceneMeasurePicsList;
    public List<String> runPicsList;
    public int consultWithType;
    public String collidingPartsPics;
    public LiabilityReportDetailVoBean liabilityReportDetail;
    /**
     * A separate field from collisionPics, and both have getters, so a reader has to choose which
     * one it shows.
     */
    public String meCollisionPics;
    public String thirdCollisionPics;
    public String thirdCollidingPartsPics;
    /**
     * The third-party lists mirror identPicsList, drivePicsList and runPicsList for the other
     * party; there is no third-party scene measure list.
     */
    public List<String> thirdIdentPicsList;
    public List<String> thirdDrivePicsList;
    public List<String> thirdRunPicsList;

    public MediateDetailVoBean mediateDetail;

    public RescueDetailBean rescueDetail;

    public List<String> getAccidentLiabilityReportList() {
        return accidentLiabilityReportList;
    }

    public int getAccidentType() {
        return accidentType;
    }

    public String getCollidingPartsPics() {
        return collidingPartsPics;
    }

    public String getCollisionPics() {
        return collisionPics;
    }

    public int getConsultWithType() {
        return consultWithType;
    }

    public String getDamagePartPics() {
        return damagePartPics;
    }

    public DetainDetailBean getDetainDetail() {
        return detainDetail;
    }

    public List<String> getDrivePicsList() {
        return drivePicsList;
    }

    public List<String> getIdentPicsList() {
        return identPicsList;
    }

    public LiabilityReportDetailVoBean getLiabilityReportDetail() {
        return liabilityReportDetail;
    }


    public String getMeCollisionPics() {
        return meCollisionPics;
    }

    public MediateDetailVoBean getMediateDetail() {
        return mediateDetail;
    }

    public PatientDetailBean getPatientDetail() {
        return patientDetail;
    }

    public RescueDetailBean getRescueDetail() {
        return rescueDetail;
    }

    public List<String> getRunPicsList() {
        return runPicsList;
    }

    public List<String> getSceneMeasurePicsList() {
        return sceneMeasurePicsList;
    }

    public String getThirdCollidingPartsPics() {
        return thirdCollidingPartsPics;
    }

    public String getThirdCollisionPics() {
        return thirdCollisionPics;
    }

    public List<String> getThirdDrivePicsList() {
        return thirdDrivePicsList;
    }

    public List<String> getThirdIdentPicsList() {
        return thirdIdentPicsList;
    }

    public List<String> getThirdRunPicsList() {
        return thirdRunPicsList;
    }

    /**
     * Pairs a mediateType with a MediateBean. MediateBean carries its own departType and type, so
     * one mediation has three separate int codes.
     */
    public static class MediateDetailVoBean {

        public MediateBean mediate;

        public int mediateType;

        public MediateBean getMediate() {
            return mediate;
        }

        public int getMediateType() {
            return mediateType;
        }

        /**
         * Has the same five fields as HurtMediateInfo but is not Parcelable, so copying between
         * the two means setting each field in turn.
         */
        public static class MediateBean {

            public int departType;
            public List<String> mediateAgreement;
            public List<String> smallMediateAgreement;
            public int type;
            public List<String> hospitalProve;

            public int getDepartType() {
                return departType;
            }

            public List<String> getHospitalProve() {
                return hospitalProve;
            }

            public List<String> getMediateAgreement() {
                return mediateAgreement;
            }

            public List<String> getSmallMediateAgreement() {
                return smallMediateAgreement;
            }

            public int getType() {
                return type;
            }
        }
    }

    /**
     * Pairs a liabilityReportType int with a list of strings; the list can be null while the type
     * is set, because the two fields are independent.
     */
    public static class LiabilityReportDetailVoBean {

        public int liabilityReportType;
        public List<String> liabilityReportDetailList;

        public List<String> getLiabilityReportDetailList() {
            return liabilityReportDetailList;
        }

        public int getLiabilityReportType() {
            return liabilityReportType;
        }
    }

    /**
     * Keeps a rescueType and isFull beside the nested RescueBean, which holds the picture and
     * invoice lists; rescue is null until assigned.
     */
    public static class RescueDetailBean {

        public int rescueType;
        public int isFull;
        public RescueBean rescue;

        public int getIsFull() {
            return isFull;
        }

        public RescueBean getRescue() {
            return rescue;
        }

        public int getRescueType() {
            return rescueType;
        }

        public static class RescueBean {
            public List<String> rescuePicsList;
            public List<String> rescueInvoiceList;

            public List<String> getRescueInvoiceList() {
                return rescueInvoiceList;
            }

            public List<String> getRescuePicsList() {
                return rescuePicsList;
            }
        }
    }

    /**
     * The outer field and this nested String share the name detainDetail, so the text is read as
     * getDetainDetail().getDetainDetail().
     */
    public static class DetainDetailBean {
        public String detainDetail;

        public int detainType;

        public String getDetainDetail() {
            return detainDetail;
        }

        public int getDetainType() {
            return detainType;
        }
    }

    /**
     * isFull appears both here and on each list entry. The two levels are stored separately, and
     * nothing here derives one from the other.
     */
    public static class PatientDetailBean {

        public int patientType;
        public int isFull;
        public List<PatientDetailHelpProtectListBean> patientDetailHelpProtectList;

        public int getIsFull() {
            return isFull;
        }

        public List<PatientDetailHelpProtectListBean> getPatientDetailHelpProtectList() {
            return patientDetailHelpProtectList;
        }

        public int getPatientType() {
            return patientType;
        }

        /**
         * One entry per patient, with a name, an explanation, its own isFull and lists of detail,
         * trace and certificate pictures.
         */
        public static class PatientDetailHelpProtectListBean {

            public String patientName;
            public String patientExplain;
            public int isFull;
            public List<String> patientDetailPic;
            public List<String> tracePic;
            public List<String> patientCertNumPic;

            public int getIsFull() {
                return isFull;
            }

            public List<String> getPatientCertNumPic() {
                return patientCertNumPic;
            }

            public List<String> getPatientDetailPic() {
                return patientDetailPic;
            }

            public String getPatientExplain() {
                return patientExplain;
            }

            public String getPatientName() {
                return patientName;
            }

            public List<String> getTracePic() {
                return tracePic;
            }

        }
    }
}
