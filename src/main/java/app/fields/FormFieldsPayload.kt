package app.fields

/**
 * A form's values ([values], by field slug) as a request's payload: each value as the answer the
 * server keeps ([FormBuilder2.conclusionValues]: an option by its slug, a date as an ISO date, a
 * phone as its formatted number), empty values left out. The survey patient form's submit adds
 * its own keys to it (patient.survey.PatientSurveySubmitAction).
 */
fun formFieldsToPayload(mapper: FormBuilder2, values: Map<String, Any?>): Map<String, Any?> =
    mapper.conclusionValues(values)
