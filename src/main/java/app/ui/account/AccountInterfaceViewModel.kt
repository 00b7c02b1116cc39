/*
 * Builds the account settings screen's State by combining the current account, the secret store's
 * per-account settings, the stored account config and the view model's own loading map. uiState
 * publishes it. updatePreference marks a preference row busy, so its switch is disabled until
 * savePreference clears it. messages carries the error text from failed saves.
 */
package app.ui.account

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.AccountStateHolder
import app.repository.BalancerRepository
import app.storage.DataStoreHelper
import app.storage.SharedPreferencesHelper
import fr.syvator.app.crypto.SecretStore
import fr.syvator.app.domain.entities.PinCodeInactiveTime
import fr.syvator.app.domain.entities.PreferenceDefinition
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountInterfaceViewModel internal constructor(
        val accountDataSource: AccountStateHolder,
        internal val balancerRepository: BalancerRepository,
        internal val dataStoreHelper: DataStoreHelper,
        internal val securitySecretProvider: SecretStore,
        internal val sharedPreferencesHelper: SharedPreferencesHelper,
) : ViewModel() {
    /**
     * Rows in display order; below API level 31 the dynamic colors entry is null, and
     * listOfNotNull drops it.
     */
    val displayedPreferences = listOfNotNull(
        PreferenceDefinition.FIRSTNAME_FIRST,
        PreferenceDefinition.DISPLAY_PROFESSION_OFF,
        PreferenceDefinition.DISPLAY_CHAN_DESCRIPTION_OFF,
        PreferenceDefinition.SORT_CONVERSATION_ALPHABETICALLY,
        if (Build.VERSION.SDK_INT >= 31) PreferenceDefinition.USE_DYNAMIC_COLORS else null,
    )

    /**
     * It is both output and input: the combine reads it back as localState, so loading entries
     * written by updatePreference survive each recomputation.
     */
    internal val stateFlow = MutableStateFlow(State())

    val uiState = stateFlow.asStateFlow()

    internal val messageEvents = MutableSharedFlow<String>()
    val messages = messageEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // Each write to stateFlow re-runs this combine. The result takes only loading from
            // localState, so the second pass yields an equal State and distinctUntilChanged ends
            // the loop.
            combine(
                    accountDataSource.accountFlow,
                    securitySecretProvider.flow,
                    dataStoreHelper.accountConfigState,
                    stateFlow,
            ) { account, authSecretsConfig, accountConfig, localState ->
                val slug = account?.slug
                // With no account or slug, every field resets to its default, loading included.
                if (account == null || slug == null) return@combine State()

                var userPreferences = account.preferences.simple
                // Dynamic colors are kept in the account config rather than in the account's
                // preferences, so their slug joins userPreferences when this slug's entry has them
                // on.
                accountConfig.entriesMap[slug]?.let {
                    if (it.useDynamicColors) {
                        userPreferences = userPreferences + PreferenceDefinition.USE_DYNAMIC_COLORS.slug
                    }
                }

                // A definition whose getReverse() is true is checked when its slug is absent, so a
                // slug missing from userPreferences shows as on. A row is disabled while loading
                // maps its slug to true.
                val displayedPreferences = displayedPreferences.map {
                    PreferenceItem(
                        definition = it,
                        checked = if (it.getReverse()) !userPreferences.contains(it.slug) else userPreferences.contains(it.slug),
                        enabled = localState.loading[it.slug] != true
                    )
                }

                // With no entry for the slug, biometry reads as off and fromInt receives -1.
                val authSecretConfig = authSecretsConfig.entries[slug]

                State(
                    preferences = displayedPreferences,
                    isPinCodeSet = account.pinCode?.let { it.isNotBlank() && it != "0".repeat(it.length) }
                        ?: false,
                    autolockTimeout = account.autolockTimeoutInSec,
                    isBiometryEnabled = authSecretConfig?.biometryEnabled ?: false,
                    inactiveLockTime = PinCodeInactiveTime.fromInt(authSecretConfig?.inactiveLockTime ?: -1),
                    loading = localState.loading,
                    canEditLockTime = true,
                )
            }.distinctUntilChanged()
                .collectLatest {
                    stateFlow.value = it
                }
        }
    }

    /**
     * The pair replaces any earlier value for the slug: {a=true} updated with a to false becomes
     * {a=false}, which re-enables row a.
     */
    fun updatePreference(slug: String, isLoading: Boolean) {
        stateFlow.update { it.copy(loading = it.loading.plus(slug to isLoading)) }
    }

    data class PreferenceItem(
        val definition: PreferenceDefinition,
        val checked: Boolean,
        val enabled: Boolean,
    )

    /**
     * One switch row of AccountScreen's list or of its choices sheet: what it stands for ([type],
     * which gives its label), whether it is on, and whether it takes a tap.
     */
    data class AppOption(
        val type: AccountOptionType,
        val checked: Boolean,
        val enabled: Boolean,
    )

    data class State(
        val loading: Map<String, Boolean> = emptyMap(),

        val preferences: List<PreferenceItem> = emptyList(),

        /** PIN Code. */
        val isPinCodeSet: Boolean = false,
        val canEditLockTime: Boolean = false,
        /** Auto lock. */
        val autolockTimeout: Int? = null,

        /** Biometry. */
        val isBiometryEnabled: Boolean = false,
        /** Auto-lock. */
        val inactiveLockTime: PinCodeInactiveTime = PinCodeInactiveTime.Never,
    )

    /**
     * Switches the current account's biometric unlock in the secret store (the biometry row, once
     * AccountHomeFragment's prompt is confirmed); [uiState] follows the store. No account, no change.
     */
    fun toggleBiometry() {
        val slug = accountDataSource.currentSlug() ?: return
        /**
         * The copy inverts the stored flag, so a second call restores it.
         */
        securitySecretProvider.updateAccount({ it.copy(biometryEnabled = !it.biometryEnabled) }, slug)
    }
}
