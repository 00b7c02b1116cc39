/*
 * Runs one-time data upgrades: it reads the last migration version from the preferences store,
 * runs the upgrade step only when that version is below its threshold, then stores the current
 * build version code.
 */
package app.storage

import app.core.NotificationSecretStore
import app.crypto.SecretPreferences
import fr.syvator.app.BuildConfig
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Executes action for upgrading data from one application version to another.
 */
class MigrationTool(
    private val dataStoreHelper: DataStoreHelper,
    private val preferences: SecretPreferences,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) {
    suspend fun migrate() {
        // A specific flow is used for fetching the last migration version
        val lastVersion = try {
            MigrationVersionFlow(dataStoreHelper.preferencesFlow).first()
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to get last migration version")
            // If the read fails, nothing is migrated and the stored version stays unchanged, so
            // the next call retries.
            return
        }

        if (lastVersion < 50021) {
            val store = NotificationSecretStore(preferences)
            val environment = sharedPreferencesHelper.getEnvironment()
            val key = "notification_secret__$environment"
            // The secret under the environment-specific key is copied into the notification secret
            // store, and null is passed when the key is absent.
            store.saveSecretCollection(preferences.preferences.getString(key, null), environment)
        }

        dataStoreHelper.preferencesDataStore.updateData {
            it.toBuilder().setLastMigrationVersion(BuildConfig.VERSION_CODE).build()
        }
    }
}
