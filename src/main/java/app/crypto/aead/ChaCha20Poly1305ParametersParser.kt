/*
 * Turns a serialized ChaCha20Poly1305 key parameters record into a parameters object through b.
 * Before building anything, b checks the type URL, the key version and the output prefix ordinal.
 * The file also holds a few small static helpers for string building, zero checks and map entries.
 */
package app.crypto.aead

import callbacks.CallbackSet
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import entries.KeyEntry
import java.security.GeneralSecurityException
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics
import listeners.Key

class ChaCha20Poly1305ParametersParser : gd.b_2.a_2, CallbackSet.Callback {
    @Throws(GeneralSecurityException::class)
    override fun b(serialization: gd.s_2): wm.k_2 {
        // A wrong type URL raises IllegalArgumentException, not GeneralSecurityException.
        if (serialization.a != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
        }
        try {
            val key = ld.r_2.B(serialization.c, ExtensionRegistryLite.getEmptyRegistry())
            // Any version other than 0 is refused. This exception is not the caught type, so it
            // passes out unchanged.
            if (key.z() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val outputPrefixType = serialization.e
            return ad.a0_2.t(
                when (outputPrefixType.ordinal) {
                    1 -> ad.d0_2.a_2.b
                    2, 4 -> ad.d0_2.a_2.c
                    3 -> ad.d0_2.a_2.d
                    else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: ${outputPrefixType.a()}")
                },
                a9.k_2(nd.a_2.a(key.y().C())),
                serialization.f,
            )
        } catch (e: InvalidProtocolBufferException) {
            // The protobuf cause is not attached, so only this message reaches the caller.
            throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
        }
    }

    /**
     * Only the cast has an effect: a receiver that is not a Key throws, and otherwise nothing
     * happens.
     */
    override fun invoke(receiver: Any?) {
        (receiver as Key).javaClass
    }

    companion object {
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String?): String {
            // Example: with builder holding "id=", value 7 and suffix "!", the builder becomes
            // "id=7!" and that string is returned. A null suffix appends the text null.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun throwNpeIfZero(value: Int) {
            // Zero throws a NullPointerException; any other value returns normally.
            if (value == 0) {
                Intrinsics.throwJavaNpe()
            }
        }

        @JvmStatic
        fun putEntry(id: Int, name: String?, map: HashMap<String?, KeyEntry>, key: String?) {
            // An existing entry under the same key, including a null key, is replaced.
            map[key] = KeyEntry(id, name)
        }
    }
}
