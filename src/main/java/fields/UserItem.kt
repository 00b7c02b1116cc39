package fields

/**
 * A selected doctor as PatientDetailsFormViewModel caches it: the data of a LightUserField row
 * (a bare slug until the user is loaded).
 */
typealias UserItem = app.ui.form2.LightUserFieldData
