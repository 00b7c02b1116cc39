/*
 * Pairs a tab with the composable that fills its pager page.
 */
package app.contact

import androidx.compose.runtime.Composable

data class ContactTabContent(val tab: ContactTab, val content: @Composable () -> Unit)
