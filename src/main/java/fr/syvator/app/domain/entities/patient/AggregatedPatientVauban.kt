package fr.syvator.app.domain.entities.patient

import fr.syvator.app.domain.entities.GlobalPreferences

/**
 * Wraps an [IPatientVauban] together with the [GlobalPreferences] and exposes a
 * display label built from the patient's first and last name.
 */
data class AggregatedPatientVauban(
    val patient: IPatientVauban,
    val prefs: GlobalPreferences,
) : IPatientVauban by patient {
    /**
     * Computed once at construction, so it keeps the names and preferences as they were when this
     * object was built.
     */
    val label: String = prefs.formatFullNameWithNullableParts(patient.firstname, patient.lastname)
}
