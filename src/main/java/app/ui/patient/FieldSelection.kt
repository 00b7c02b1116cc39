package app.ui.patient

/**
 * What PatientObservationForm hands FieldsBlock alone, made with nothing; no member of it is read
 * yet.
 */
class FieldSelection
