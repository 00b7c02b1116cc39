package app.form

/**
 * The first action PatientObservationForm takes (PatientDetailsFormViewModel passes the opening of
 * the entity search); PatientDetailsGroupAction runs it from the top group's entity-list button.
 */
typealias FormContext = () -> Unit
