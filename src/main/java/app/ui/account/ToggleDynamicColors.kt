/*
 * Writes a per-account dynamic colors flag to the account config DataStore. It then mirrors the
 * stored value into shared preferences and in-memory flags. The class wraps this as a suspend
 * lambda taking a CoroutineScope.
 */
package app.ui.account

import androidx.core.content.edit
import app.storage.SetUseDynamicColorsBlock
import app.form.pager.SharedFlags

suspend fun AccountInterfaceViewModel.toggleDynamicColors(accountSlug: String, enabled: Boolean) {
    dataStoreHelper.accountConfigDataStore
        .updateData(SetUseDynamicColorsBlock(accountSlug, useDynamicColors = enabled))
        .entriesMap[accountSlug]
        ?.useDynamicColors
        ?.let {
            sharedPreferencesHelper.useDynamicColorsFlow.value = it
            sharedPreferencesHelper.sharedPrefs.edit { putBoolean("use_dynamic_colors", it) }
            SharedFlags.dialogVisible.value = it
        }
}

/**
 * What AutoLockOptionList launches when the dynamic colors switch is tapped: [toggleDynamicColors]
 * for the account [accountSlug], to [enabled].
 */
class ToggleDynamicColors(
    private val viewModel: AccountInterfaceViewModel,
    private val accountSlug: String,
    private val enabled: Boolean,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.toggleDynamicColors(accountSlug, enabled)
}
