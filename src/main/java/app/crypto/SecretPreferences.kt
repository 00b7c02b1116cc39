/*
 * Wraps an encrypted SharedPreferences file named attachment_crypto, with keys encrypted by
 * AES256-SIV and values by AES256-GCM under a keystore master key, and relays its change events to
 * the observers set. A single listener is registered at construction, and each change calls every
 * registered Observer with the changed key. loadCollection reads a given environment's
 * notification secret collection from any SharedPreferences passed in.
 */
package app.crypto

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.di2.BaseApplication
import app.storage.Environment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class SecretPreferences(app: BaseApplication) {
   val preferences: SharedPreferences
   val observers = mutableSetOf<Observer>()

   init {
      val masterKey =
         MasterKey.Builder(app)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

      preferences =
         run {
            val result =
               EncryptedSharedPreferences.create(
                  app,
                  "attachment_crypto",
                  masterKey,
                  EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                  EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
               )
            result.registerOnSharedPreferenceChangeListener(PreferenceListener())
            result
         }
   }

   fun putString(
      key: String,
      value: String,
   ) {
      val sp = preferences.edit()
      sp.putString(key, value)
      // apply changes the in-memory values at once and writes to disk in the background, reporting
      // no failure.
      sp.apply()
   }

   inner class PreferenceListener : SharedPreferences.OnSharedPreferenceChangeListener {
      override fun onSharedPreferenceChanged(
         secretPreferences: SharedPreferences,
         key: String?,
      ) {
         observers.forEach {
            // The key is passed on as received and may be null.
            it.onPreferenceChanged(key)
         }
      }
   }

   interface Observer {
      fun onPreferenceChanged(key: String?)
   }

   companion object {
      fun loadCollection(
         preferences: SharedPreferences,
         environment: Environment,
      ): NotificationSecretCollection {
         var root: NotificationSecretCollection? = null
         // The key ends with the environment's string form, one stored collection per environment.
         val rawCollection = preferences.getString("notification_secret_collection__$environment", null)
         if (rawCollection != null) {
            root = Json.decodeFromString<NotificationSecretCollection?>(rawCollection)
         }

         // A missing entry or a stored JSON null gives an empty collection, while malformed JSON
         // makes decodeFromString throw.
         return root ?: NotificationSecretCollection(emptyList())
      }
   }
}
