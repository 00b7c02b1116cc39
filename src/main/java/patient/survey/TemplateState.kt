package patient.survey

/** The patient survey list's state: the slug of the survey template loaded for it, if any. */
data class TemplateState(val templateName: String?)
