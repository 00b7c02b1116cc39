package fr.syvator.app.ui.share

/** Why an incoming share intent could not be read; each names the part of the intent that failed. */
sealed class ShareError : Exception() {
    data object SendMultipleText : ShareError()
    data object SendMultipleStream : ShareError()
    data object SendStream : ShareError()
    data object SendText : ShareError()
    data object UnknownShare : ShareError()
}
