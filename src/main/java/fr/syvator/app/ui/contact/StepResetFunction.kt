package fr.syvator.app.ui.contact

/** The back action of the contact form's action bar (ContactAddViewModel::backToSearchForm). */
typealias StepResetFunction = () -> Unit
