package fr.syvator.app.ui.patient

/** Reference to the id of an observation item. */
private val searchItemIdProperty =
    PatientNewObservationViewModel.ObservationMessageItem::id
