package fr.syvator.app.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import fr.syvator.app.annotation.IsoInstant
import fr.syvator.app.domain.adapter.DateAdapter
import java.time.Instant

/**
 * What SecretStore keeps sealed: the lock settings of each account (by account slug), the last
 * account used, and when the app last went to the background.
 */
data class SecuritySecret(
    val entries: Map<String, SecuritySecretEntry> = emptyMap(),
    val lastAccount: String? = null,
    @IsoInstant val backgroundInstant: Instant? = null,
) {
    /**
     * One account's pin code and lock settings; an account with no stored entry starts from
     * SecuritySecretEntry(0).
     */
    data class SecuritySecretEntry(
        val inactiveLockTime: Int = 0,
        val pinCode: String? = null,
        val biometryEnabled: Boolean = false,
    )

    companion object {
        val adapter: JsonAdapter<SecuritySecret> = Moshi.Builder()
            .add(DateAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(SecuritySecret::class.java)

        fun fromJson(json: String): SecuritySecret = adapter.fromJson(json) ?: SecuritySecret()
    }
}
