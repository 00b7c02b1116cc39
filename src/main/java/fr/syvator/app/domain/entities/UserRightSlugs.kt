/*
 * Defines the user right slugs as string constants grouped by area, each documented with its
 * literal value.
 */
package fr.syvator.app.domain.entities

/**
 * These are const values, so callers get the literal inlined at compile time, and changing one
 * means every user must be recompiled. The Kotlin names are not always the slug in upper case.
 * CAN_SIGN_PRESCRIPTION holds "can-sign-prescriptions", PANDALAB_BUSINESS_ACCOUNT holds
 * "pandalab-business-accounts" and PANDALAB_BUSINESS_TEAM holds "pandalab-business-teams", so
 * compare against the string value, not a guess from the name. Keep each KDoc in step with its
 * value when editing.
 */
object UserRightSlugs {
    /** `admin` */ const val ADMIN = "admin"
    /** `admin-prescription-public-model` */ const val ADMIN_PRESCRIPTION_PUBLIC_MODEL = "admin-prescription-public-model"
    /** `can-sign-prescriptions` */ const val CAN_SIGN_PRESCRIPTION = "can-sign-prescriptions"
    /** `pap-dop-export` */ const val PAP_DOP_EXPORT = "pap-dop-export"
    /** `vhc-export` */ const val VHC_EXPORT = "vhc-export"
    /** `sam-survey-export` */ const val SAM_SURVEY_EXPORT = "sam-survey-export"

    /** `teleconsult` */ const val TELECONSULT = "teleconsult"
    /** `tele-secretary` */ const val TELE_SECRETARY = "tele-secretary"
    /** `visio` */ const val VISIO = "visio"

    /** `chan-creation` */ const val CHAN_CREATION = "chan-creation"
    /** `pandalab-business` */ const val PANDALAB_BUSINESS = "pandalab-business"
    /** `pandalab-business-accounts` */ const val PANDALAB_BUSINESS_ACCOUNT = "pandalab-business-accounts"
    /** `pandalab-business-teams` */ const val PANDALAB_BUSINESS_TEAM = "pandalab-business-teams"
    /** `pandalab-business-marketing` */ const val PANDALAB_BUSINESS_MARKETING = "pandalab-business-marketing"

    /** `sepsis-technician` */ const val SEPSIS_TECHNICIAN = "sepsis-technician"
    /** `sepsis-clinician` */ const val SEPSIS_CLINICIAN = "sepsis-clinician"

    /** `exchange` */ const val EXCHANGE = "exchange"
    /** `exchange-service` */ const val EXCHANGE_SERVICE = "exchange-service"
    /** `invitation` */ const val INVITATION = "invitation"
    /** `billing` */ const val BILLING = "billing"
    /** `prescription` */ const val PRESCRIPTION = "prescription"
    /** `member` */ const val MEMBER = "member"

    /** `patient-access` */ const val PATIENT_ACCESS = "patient-access"
    /** `patient-access-all` */ const val PATIENT_ACCESS_ALL = "patient-access-all"
    /** `patient-observation` */ const val PATIENT_OBSERVATION = "patient-observation"
    /** `patient-creation` */ const val PATIENT_CREATION = "patient-creation"
    /** `patient-edition` */ const val PATIENT_EDITION = "patient-edition"
    /** `patient-document` */ const val PATIENT_DOCUMENT = "patient-document"
    /** `patient-document-creation` */ const val PATIENT_DOCUMENT_CREATION = "patient-document-creation"
    /** `patient-attachment` */ const val PATIENT_ATTACHMENT = "patient-attachment"
}
