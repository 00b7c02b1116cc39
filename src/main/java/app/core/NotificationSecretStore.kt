/*
 * Decrypts hex-encoded AES-GCM notification payloads using the keys stored for an environment, and
 * adds newly received keys to that store. decrypt loads the collection through SecretPreferences
 * and tries each entry in turn, returning the first plaintext that authenticates.
 * saveSecretCollection writes an extended JSON list into the same preferences object. Stored keys
 * are hex strings that must decode to 32 bytes.
 */
package app.core

import android.os.Build
import androidx.core.content.edit
import app.crypto.NewestFirstComparator
import app.crypto.NotificationSecretCollection
import app.crypto.SecretPreferences
import app.storage.Environment
import java.security.InvalidKeyException
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.json.Json
import timber.log.Timber

class NotificationSecretStore(
    val secretProvider: SecretPreferences,
) {
    @Throws(InvalidKeyException::class)
    fun decrypt(env: Environment, fmpTag: String?, fmpIV: String?, body: String?): String {
        if (fmpTag == null) {
            Timber.e("fmp.decrypt: tagHex is null")
        }

        if (fmpIV == null) {
            Timber.e("fmp.decrypt: ivHex is null")
        }

        if (body == null) {
            Timber.e("fmp.decrypt: encrypted is null")
        }

        // Each missing part is logged on its own first. Then any one of them being absent aborts
        // with InvalidKeyException before any decoding.
        if (fmpTag == null || fmpIV == null || body == null) throw InvalidKeyException("fmp.decrypt: payload is incomplete")

        // Hex decoding runs outside the try, so malformed hex throws out of decrypt instead of
        // moving on to another key.
        val iv = org.bouncycastle.util.encoders.Hex.decode(fmpIV)
        val descryptBodyBytes = org.bouncycastle.util.encoders.Hex.decode(body)
        val tagBytes = org.bouncycastle.util.encoders.Hex.decode(fmpTag)
        // The JCE GCM cipher expects the 16-byte tag after the ciphertext, so the tag, which
        // arrives separately, is appended here.
        val bodyTagBytes = descryptBodyBytes + tagBytes

        val prefs = secretProvider.preferences
        val secrets = SecretPreferences.loadCollection(prefs, env).collection

        // Try every stored key until one decrypts the payload
        secrets.forEach {
            val key = org.bouncycastle.util.encoders.Hex.decode(it.secret)
            // This check is outside the try, so one wrong-length stored key stops the whole loop
            // with IllegalArgumentException instead of being skipped.
            if (key.size != 256 / 8) throw IllegalArgumentException("keyBytes wrong length for AES 256 key")

            val skey = SecretKeySpec(key, "AES")

            try {
                val gcmSpec = GCMParameterSpec(128, iv)

                // Below API 28, the cipher is requested from the "BC" provider by name.
                val d = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Cipher.getInstance("AES/GCM/NoPadding")
                } else Cipher.getInstance("AES/GCM/NoPadding", "BC")

                d.init(Cipher.DECRYPT_MODE, skey, gcmSpec)
                // A wrong key fails tag verification in doFinal, which lands in the catch, and the
                // next key is tried. The plaintext is decoded as UTF-8.
                return String(d.doFinal(bodyTagBytes))
            } catch (e: Exception) {
                Timber.e(e, "fmp.decrypt: Failed to decrypt with a key")
            }
        }

        // This is also reached when the collection is empty.
        throw InvalidKeyException("fmp.decrypt: Failed to decrypt with all keys")
    }

    /**
     * A null secret, or one already in the collection, leaves the preferences untouched.
     */
    fun saveSecretCollection(secret: String?, env: Environment) {
        val prefs = secretProvider.preferences
        secret?.let {
            val prefKey = "notification_secret_collection__$env"
            val oldCollection = SecretPreferences.loadCollection(prefs, env).collection
            val existingEntry = oldCollection.find { it.secret == secret }

            if (existingEntry == null) {
                // The timestamp is the current time in epoch milliseconds.
                val newEntry = NotificationSecretCollection.Entry(secret, Date().time)
                // The new entry is merged in and the list is ordered with NewestFirstComparator
                // before it is serialized.
                val updatedEntries = (oldCollection.asSequence() + newEntry)
                    .sortedWith(NewestFirstComparator())
                    .toPersistentList()
                    .toList()

                val newEntries = NotificationSecretCollection(updatedEntries)

                prefs.edit {
                    putString(prefKey, Json.encodeToString(NotificationSecretCollection.serializer(), newEntries))
                }
            }
        }
    }
}
