package app.fields

/**
 * The second action PatientObservationForm takes (PatientDetailsFormViewModel passes the opening of
 * the user search); PatientDetailsGroupAction runs it from the top group's user-list button.
 */
typealias FieldStyles = () -> Unit
