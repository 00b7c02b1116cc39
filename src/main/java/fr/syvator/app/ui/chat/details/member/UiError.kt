package fr.syvator.app.ui.chat.details.member

import results.AppError

/** The text the members settings screen shows for a failed call (its state's `error`): the error's message, if any. */
internal fun AppError.toUiError(): String? = errorMessage()
