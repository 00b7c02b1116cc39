package app.ui.account

import androidx.compose.runtime.Composable
import app.ui.account.AccountTab

/** Pairs an [AccountTab] with its composable content. */
data class AccountTabContent(val tab: AccountTab, val content: @Composable () -> Unit)
