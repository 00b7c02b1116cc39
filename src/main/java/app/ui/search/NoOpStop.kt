package app.ui.search

/**
 * a() does nothing here, for callers that require an r5.i.
 */
class NoOpStop : r5.i { override fun a() = Unit }
