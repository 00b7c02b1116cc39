package fr.syvator.app.ui.lock

/** What the mandatory PIN screen sends to PinCodeMandatoryViewModel. */
sealed interface PinCodeEvent {
    /** Save [code] as the current account's PIN. */
    data class Save(val code: String) : PinCodeEvent
}
