package fr.syvator.app.ui.patient

/** Reference to the id of an observation item. */
private val observationItemIdProperty =
    PatientNewObservationViewModel.ObservationMessageItem::id
