/*
 * Opens three proto DataStores and exposes their contents as flows that fall back to each
 * message's default instance when a read fails with an IOException. Account configuration and
 * preferences are also held as StateFlows started eagerly in appScope, so synchronous reads such
 * as isOnBoardingStepHidden see the default instance until the first stored value arrives.
 * Per-account lookups wrap accountConfigFlow, while removeAccount and hasAccountEntry write
 * straight to the account DataStore, and the new data then reaches callers through the same flows.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import core.OnBoardingStep
import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.PreferencesOuterClass.Preferences
import fr.syvator.app.RegisterSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import java.io.IOException

class DataStoreHelper(private val appScope: CoroutineScope, context: Context) {
    private val Context.accountConfigDatastore: DataStore<AccountConfiguration> by dataStore(
        "account_configuration",
        AccountConfigurationSerializer,
    )

    private val Context.preferencesDatastore: DataStore<Preferences> by dataStore(
        "preferences",
        ProtoPreferencesSerializer,
    )

    private val Context.registerSessionDatastore: DataStore<RegisterSession> by dataStore(
        "register_session",
        RegisterSessionSerializer,
    )

    val accountConfigDataStore: DataStore<AccountConfiguration> = context.accountConfigDatastore
    val preferencesDataStore: DataStore<Preferences> = context.preferencesDatastore
    val registerSessionDataStore: DataStore<RegisterSession> = context.registerSessionDatastore

    /**
     * Only an IOException is turned into a default value, and the two flows below work the same
     * way; after catch emits, the flow completes, so this collector sees no later store changes,
     * while any other exception is passed on to the collector.
     */
    val accountConfigFlow: Flow<AccountConfiguration> = accountConfigDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.e(exception, "Error reading account configuration")
                emit(AccountConfiguration.getDefaultInstance())
            } else {
                throw exception
            }
        }

    val preferencesFlow: Flow<Preferences> = preferencesDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.e(exception, "Error reading preferences")
                emit(Preferences.getDefaultInstance())
            } else {
                throw exception
            }
        }

    val registerSessionFlow: Flow<RegisterSession> = registerSessionDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.e(exception, "Error reading register session")
                emit(RegisterSession.getDefaultInstance())
            } else {
                throw exception
            }
        }

    val accountConfigState =
        accountConfigFlow.stateIn(appScope, SharingStarted.Eagerly, AccountConfiguration.getDefaultInstance())

    val preferencesState = preferencesFlow.stateIn(appScope, SharingStarted.Eagerly, Preferences.getDefaultInstance())

    /** Every account's configuration entry, keyed by account slug, as the store changes. */
    val accountConfigurations: Flow<Map<String, AccountConfigurationEntry>> = accountConfigFlow.map { it.entriesMap }

    /** The account's stored configuration entry; null while it has none. */
    fun accountConfiguration(accountSlug: String): Flow<AccountConfigurationEntry?> =
        AccountConfigurationFlow(accountConfigFlow, accountSlug)

    /** With [deleteCache], the account's configuration entry is dropped; the other entries stay. */
    suspend fun removeAccount(accountSlug: String, deleteCache: Boolean) {
        // Without deleteCache nothing is written and the stored entry stays.
        if (!deleteCache) return
        // updateData applies the transform to the current value as one write. The copy is rebuilt
        // from the default instance and holds every entry whose key differs from accountSlug, so
        // an unknown slug just writes back the same entries.
        accountConfigDataStore.updateData { configuration ->
            val builder = AccountConfiguration.getDefaultInstance().toBuilder()
            configuration.entriesMap.filterKeys { it != accountSlug }.forEach { (key, entry) -> builder.putEntries(key, entry) }
            builder.build()
        }
    }

    suspend fun hasAccountEntry(accountName: String): Boolean {
        // The first value read from the store decides the result, and null counts as false. The
        // data is then updated with ForgotPinCodeResetJob for this account, and the value read
        // before that update is returned.
        val hasAccount = ForgotPinCodeFlow(accountConfigDataStore.data, accountName).first() ?: false
        accountConfigDataStore.updateData(ForgotPinCodeResetJob(accountName))

        return hasAccount
    }

    /**
     * Scans the hidden steps stored in preferences for one whose reference matches step. For the
     * steps listed in the when, a stored version of 1 or more hides the step, while version 0
     * leaves it shown and the scan goes on. A step outside that list is never reported hidden, and
     * the return inside the inline forEach exits the whole function.
     */
    fun isOnBoardingStepHidden(step: OnBoardingStep): Boolean {
        val onBoardingStepsList = preferencesState.value.hiddenOnBoardingStepsList
        if (onBoardingStepsList.isNotEmpty()) {
            onBoardingStepsList.forEach { onboardingStep ->
                if (onboardingStep.reference == step.reference()) {
                    val hiddenMinVersion = onboardingStep.version
                    when (step) {
                        OnBoardingStep.LATE_BINDING,
                        OnBoardingStep.REGULATION_CODE,
                        OnBoardingStep.DIGITAL_IDENTITY,
                        OnBoardingStep.DIGITAL_CONSENTS_CTA_V1,
                        OnBoardingStep.DIGITAL_CONSENTS_CTA_V2,
                        OnBoardingStep.CONTACT_SYNC,
                        OnBoardingStep.WRITE_EXTERNAL_STORAGE,
                        OnBoardingStep.NOTIFICATION_PERMISSION,
                        -> {
                            if (hiddenMinVersion >= 1) {
                                return true
                            }
                        }
                    }
                }
            }
        }

        return false
    }
}
