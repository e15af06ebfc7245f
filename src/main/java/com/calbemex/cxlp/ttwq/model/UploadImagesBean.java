/*
 * Holds thirteen separate lists of strings, one for each document or photo category, such as
 * assessments, judgments and receipt vouchers. It has getters but no setters, so the lists are
 * filled by assigning the public fields directly, and each one stays null until then. Every getter
 * returns the stored list itself rather than a copy.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class UploadImagesBean {
        public List<String> accidentAssessmentList;
        public List<String> accidentLiabilityReportList;
        public List<String> annualInspectionStampPhotosList;
        public List<String> assessmentReportList;
        public List<String> claimSettlementCertificateList;
        public List<String> conciliationStatementList;
        public List<String> identificationCertificateList;
        public List<String> inspectionListPhotosList;
        public List<String> judgmentList;
        public List<String> judicialExpertiseReportList;
        public List<String> overviewPicsList;
        public List<String> receiptVoucherList;
        public List<String> ttxProgressPicsList;

        /**
         * A null from this getter, or from any getter below, means the list was never assigned or
         * was set to null; it does not mean an empty list.
         */
        public List<String> getAccidentAssessmentList() {
            return accidentAssessmentList;
        }

        public List<String> getAccidentLiabilityReportList() {
            return accidentLiabilityReportList;
        }

        public List<String> getAnnualInspectionStampPhotosList() {
            return annualInspectionStampPhotosList;
        }

        public List<String> getAssessmentReportList() {
            return assessmentReportList;
        }

        public List<String> getClaimSettlementCertificateList() {
            return claimSettlementCertificateList;
        }

        public List<String> getConciliationStatementList() {
            return conciliationStatementList;
        }

        public List<String> getIdentificationCertificateList() {
            return identificationCertificateList;
        }

        public List<String> getInspectionListPhotosList() {
            return inspectionListPhotosList;
        }

        public List<String> getJudgmentList() {
            return judgmentList;
        }

        public List<String> getJudicialExpertiseReportList() {
            return judicialExpertiseReportList;
        }

        public List<String> getOverviewPicsList() {
            return overviewPicsList;
        }

        public List<String> getReceiptVoucherList() {
            return receiptVoucherList;
        }

        /**
         * This is the last of the thirteen accessors. Adding a new category means adding both a
         * public field and a matching getter here.
         */
        public List<String> getTtxProgressPicsList() {
            return ttxProgressPicsList;
        }
}
