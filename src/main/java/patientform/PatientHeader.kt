package patientform

/** The survey patient's header: the name shown, and whether the team may edit the patient. */
data class PatientHeader(val name: String, val canEdit: Boolean)
