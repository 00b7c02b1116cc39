package core

/**
 * A step of the onboarding that the user can hide. [reference] is the key under which the hidden
 * step is stored in the preferences.
 */
interface OnBoardingStep {
    fun reference(): String

    companion object {
        /** The version a hidden step is stored with; a step hides once stored at version 1 or more. */
        const val VERSION: Int = 1

        val LATE_BINDING: OnBoardingStep = step("late_binding")
        val REGULATION_CODE: OnBoardingStep = step("regulation_code")
        val DIGITAL_IDENTITY: OnBoardingStep = step("digital_identity")
        val DIGITAL_CONSENTS_CTA_V1: OnBoardingStep = step("digital_consents_cta_v1")
        val DIGITAL_CONSENTS_CTA_V2: OnBoardingStep = step("digital_consents_cta_v2")
        val CONTACT_SYNC: OnBoardingStep = step("contact_sync")
        val WRITE_EXTERNAL_STORAGE: OnBoardingStep = step("write_external_storage")
        val NOTIFICATION_PERMISSION: OnBoardingStep = step("notification_permission")

        private fun step(reference: String): OnBoardingStep = object : OnBoardingStep {
            override fun reference(): String = reference
        }
    }
}
