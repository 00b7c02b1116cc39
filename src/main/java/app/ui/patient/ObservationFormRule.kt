package app.ui.patient

/**
 * The rule PatientObservationForm puts on the top group: [ObservationRequiredRule] (at least one
 * entity or doctor row holds a value).
 */
typealias ObservationFormRule = ObservationRequiredRule
