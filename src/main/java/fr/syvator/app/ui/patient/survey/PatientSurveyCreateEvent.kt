/*
 * Events for the survey creation screen: archiving, deleting, and switching tabs.
 */
package fr.syvator.app.ui.patient.survey

import patient.survey.PatientSurveyTab

sealed class PatientSurveyCreateEvent {
    /**
     * Written by hand rather than as a data class, yet every instance counts as equal.
     */
    class SetPatientToArchiveEvent() :
        PatientSurveyCreateEvent() {
        // The patient is always null, so all instances are equal.
        override fun equals(other: Any?): Boolean = this === other || other is SetPatientToArchiveEvent

        /**
         * A constant hash keeps hashCode consistent with equals, which treats all instances alike.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "SetPatientToArchive(patient=null)"
    }

    data object DeletePatientEvent : PatientSurveyCreateEvent()
    data class SetCurrentTabEvent(val tab: PatientSurveyTab) : PatientSurveyCreateEvent()
}
