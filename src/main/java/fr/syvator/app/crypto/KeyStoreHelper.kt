/*
 * Encrypts byte arrays with AES-GCM under one KeyStore key and returns the IV and cipher text as
 * Base64 strings ready for JSON. Both encrypt and decrypt call key(), which returns the key stored
 * under the alias or generates it on first use, so no setup call is needed first. Decrypting needs
 * the same IV that encrypt returned beside the cipher text.
 */
package fr.syvator.app.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Seals data with an AES-GCM key that never leaves the Android KeyStore (API 23 and up).
 */
object KeyStoreHelper {
    private const val KEY_STORE = "AndroidKeyStore"
    private const val KEY_ALIAS = "security_secret_key"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val TAG_BITS = 128

    /**
     * The IV and the cipher text, both Base64 (no wrap), as they are stored in JSON.
     */
    data class SealedData(val iv: String, val data: String) {
        companion object {
            val adapter: JsonAdapter<SealedData> = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(SealedData::class.java)

            /**
             * A JSON null becomes IllegalArgumentException here.
             */
            fun fromJson(json: String): SealedData =
                adapter.fromJson(json) ?: throw IllegalArgumentException("No sealed data")
        }
    }

    fun encrypt(plain: ByteArray): SealedData {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is given, so the cipher makes a fresh one, read back through cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, key())
        // The GCM tag is appended to the output, so data carries it too.
        val sealed = cipher.doFinal(plain)
        return SealedData(
            Base64.encodeToString(cipher.iv, Base64.NO_WRAP),
            Base64.encodeToString(sealed, Base64.NO_WRAP),
        )
    }

    fun decrypt(sealed: SealedData): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val iv = Base64.decode(sealed.iv, Base64.NO_WRAP)
        // A wrong IV or altered data makes doFinal throw instead of returning bytes.
        cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv))
        return cipher.doFinal(Base64.decode(sealed.data, Base64.NO_WRAP))
    }

    /**
     * Synchronized so concurrent first calls cannot both generate a key.
     */
    @Synchronized
    private fun key(): SecretKey {
        // load(null) initialises the provider; a key already under the alias is returned without
        // generating.
        val keyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
        // The key is limited to GCM without padding, matching TRANSFORMATION.
        generator.init(
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        )
        return generator.generateKey()
    }
}
