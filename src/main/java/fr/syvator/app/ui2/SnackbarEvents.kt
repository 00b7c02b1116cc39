package fr.syvator.app.ui2

import app.ui2.PlSnackbarEvent

/** The error snackbar of [text], none without a text (the location form's failed submission). */
fun createSnackbarEvent(text: String?): PlSnackbarEvent? = app.ui2.createSnackbarEvent(text)
