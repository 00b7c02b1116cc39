package app.contact

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * As a data class, two entries are equal only when both the tab and the same content instance
 * match.
 */
data class ContactTabContent(val tab: ContactTab, val content: ComposableLambdaImpl)
