/*
 * Holds the current SecuritySecret in a StateFlow that is filled from preferences at construction
 * and reloaded whenever the preferences report a change. When a plaintext secret is stored,
 * loading seals it with KeyStoreHelper on API 23 (M) and above, moves it under the encrypted key
 * and removes the plaintext entry. Writers go through update, or through updateAccount, which
 * calls update. update applies a transform, publishes the result to the flow and then persists it:
 * sealed on M and above, plaintext below. All three paths lock on the SecretStore instance.
 */
package fr.syvator.app.crypto

import android.os.Build
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.crypto.SecretPreferences

class SecretStore(
        val storage: SecretPreferences
) {

    /**
     * Property initializers run before init, so this first load, including any migration it does,
     * happens before the preference observer is registered.
     */
    val state = MutableStateFlow(loadSecret())
    val flow: StateFlow<SecuritySecret> = state.asStateFlow()

    init {
        // Reloads on any preference change. The assignment runs under the same lock as update.
        storage.observers += object : SecretPreferences.Observer {
            override fun onPreferenceChanged(key: String?) {
                synchronized(this@SecretStore) {
                    state.value = loadSecret()
                }
            }
        }
    }

    @Synchronized
    fun loadSecret(): SecuritySecret {
        // Both keys are read up front, and the when below checks the plaintext one first, so a
        // plaintext secret wins if both happen to be present.
        val unencrypted = storage.preferences.getString("pref_security_unencrypted_secret", null)
        val encrypted = storage.preferences.getString("pref_security_encrypted_secret", null)

        // try migration
        val secret = when {
            // On M and above a plaintext secret is sealed, written under the encrypted key and its
            // plaintext key removed. Below M it is returned untouched and stays plaintext.
            unencrypted != null -> {
                val secret = SecuritySecret.fromJson(unencrypted)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val json = SecuritySecret.adapter.toJson(secret)
                    val sealed = KeyStoreHelper.encrypt(json.toByteArray())
                    val sealedJson = KeyStoreHelper.SealedData.adapter.toJson(sealed)
                    storage.putString("pref_security_encrypted_secret", sealedJson)
                    val editor = storage.preferences.edit()
                    editor.remove("pref_security_unencrypted_secret")
                    editor.apply()
                }
                secret
            }
            // Reached only when no plaintext entry exists. If neither key exists, the else branch
            // returns a default SecuritySecret() and nothing is written.
            encrypted != null -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Sealed data is only ever written on M and above, so finding it on an older
                    // platform throws instead of returning a secret.
                    throw AssertionError("OS downgrade not supported. KeyStore sealed data exists on platform < M!")
                } else {
                    val sealed = KeyStoreHelper.SealedData.fromJson(encrypted)
                    val decryptedJson = KeyStoreHelper.decrypt(sealed).toString(Charsets.UTF_8)
                    SecuritySecret.fromJson(decryptedJson)
                }
            }
            else -> SecuritySecret()
        }
        return secret
    }

    @Synchronized
    fun updateAccount(transform: (SecuritySecret.SecuritySecretEntry) -> SecuritySecret.SecuritySecretEntry, account: String) {
        // The secret returned by update is discarded here. Callers only observe the change through
        // flow.
        update { secret ->
            secret.copy(entries = secret.entries.toPersistentMap().mutate { map ->
                val acc = map.getOrDefault(account, SecuritySecret.SecuritySecretEntry())
                map.put(account, transform(acc))
            })
        }
    }

    @Synchronized
    fun update(transform: (SecuritySecret) -> SecuritySecret): SecuritySecret {
        var prevSecret: SecuritySecret
        var finalSecret: SecuritySecret
        // retry until the new secret replaces the one it was computed from
        do {
            // compareAndSet compares by equality. Because this method and the observer's reload
            // hold the same lock, the loop normally ends after one pass.
            prevSecret = state.value
            finalSecret = transform(prevSecret)
        } while (!state.compareAndSet(prevSecret, finalSecret))

        // Persisting happens after the flow already holds finalSecret, so collectors can see the
        // new value before it is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val json = SecuritySecret.adapter.toJson(finalSecret)
            val sealed = KeyStoreHelper.encrypt(json.toByteArray())
            val sealedJson = KeyStoreHelper.SealedData.adapter.toJson(sealed)
            // The plaintext key is not removed here. If one is still present, the next loadSecret
            // migrates it and removes it.
            storage.putString("pref_security_encrypted_secret", sealedJson)
        } else {
            val json = SecuritySecret.adapter.toJson(finalSecret)
            storage.putString("pref_security_unencrypted_secret", json)
        }
        return finalSecret
    }
}
