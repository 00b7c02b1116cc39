package app.ui.patient

/**
 * Tabs of the patient record; a generic patient gets Document only when its team has the
 * "patient-document" tag.
 */
enum class PatientDetailsTab {
    Details,
    Document,
}
