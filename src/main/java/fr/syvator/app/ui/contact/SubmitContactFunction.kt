package fr.syvator.app.ui.contact

/** The invite action of the contact form's action bar (ContactAddViewModel::submitPrilaTor). */
typealias SubmitContactFunction = () -> Unit
