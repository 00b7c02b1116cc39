package fields

/**
 * The top group's doctor rows, as PatientDetailsFormViewModel filters them: one LightUserField a
 * selected doctor (EntityListTransaction builds them).
 */
typealias UserSearchField = app.ui.form2.LightUserField
