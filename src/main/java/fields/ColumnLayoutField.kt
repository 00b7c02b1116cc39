package fields

/**
 * The top group's entity rows, as PatientDetailsFormViewModel filters them: one LightEntityField a
 * selected entity (EntityListTransaction builds them).
 */
typealias ColumnLayoutField = app.ui.form2.LightEntityField
