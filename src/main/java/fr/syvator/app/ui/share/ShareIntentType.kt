/*
 * Lists the kinds of share intent: multiple streams, multiple texts, one stream, one text, or
 * unknown; extending Throwable lets each object also be thrown.
 */
package fr.syvator.app.ui.share

sealed class ShareIntentType : Throwable() {
    data object SendMultipleStream : ShareIntentType()
    data object SendMultipleText : ShareIntentType()
    data object SendStream : ShareIntentType()
    data object SendText : ShareIntentType()
    data object Unknown : ShareIntentType()
}
