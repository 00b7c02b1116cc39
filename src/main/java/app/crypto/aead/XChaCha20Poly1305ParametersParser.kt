/*
 * Parses a serialized XChaCha20Poly1305 key parameters record with the same checks and prefix
 * mapping as the ChaCha20Poly1305 parser, differing only in the type URL and the classes it
 * builds. The same class also acts as a processor that only checks that its receiver is a Key, and
 * as an enabler that reports false. Static helpers read a Bundle entry after null checks, create a
 * holder that is handed to a registry, and append several values to a builder.
 */
package app.crypto.aead

import android.os.Bundle
import callbacks.CallbackSet
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import enablers.Enablers
import java.security.GeneralSecurityException
import keys.KeyContext
import kotlin.jvm.internal.Intrinsics
import lifecycle.LifecycleOwnerHolder
import listeners.Key

class XChaCha20Poly1305ParametersParser : gd.b_2.a_2, CallbackSet.Processor, Enablers.Enabler {
    override fun process(receiver: Any?, context: KeyContext) {
        // Only the cast has an effect: a receiver that is not a Key throws.
        receiver as Key
    }

    @Throws(GeneralSecurityException::class)
    override fun b(serialization: gd.s_2): wm.k_2 {
        // A mismatched type URL throws IllegalArgumentException before any parsing is attempted.
        if (serialization.a != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
        }
        try {
            val key = ld.k0_2.B(serialization.c, ExtensionRegistryLite.getEmptyRegistry())
            if (key.z() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val outputPrefixType = serialization.e
            return ad.l0_2.t(
                when (outputPrefixType.ordinal) {
                    1 -> ad.o0_2.a_2.b
                    2, 4 -> ad.o0_2.a_2.c
                    3 -> ad.o0_2.a_2.d
                    else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: ${outputPrefixType.a()}")
                },
                a9.k_2(nd.a_2.a(key.y().C())),
                serialization.f,
            )
        } catch (e: InvalidProtocolBufferException) {
            // The protobuf cause is not attached to the new exception.
            throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
        }
    }

    /**
     * Returns false for every combination of arguments.
     */
    override fun isEnabled(version: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean =
        false

    companion object {
        @JvmStatic
        fun getBundleValue(
            bundle: Bundle?,
            bundleName: String,
            value: String?,
            valueName: String,
            key: String?,
        ): Any? {
            // Both checks run before the lookup. A null bundle or a null value throws, naming
            // bundleName or valueName as the parameter.
            Intrinsics.checkNotNullParameter(bundle, bundleName)
            Intrinsics.checkNotNullParameter(value, valueName)
            // Bundle.get returns null when the key is absent, and the result is untyped, so
            // callers must cast it.
            return bundle!!.get(key)
        }

        @JvmStatic
        fun create(registry: c1.m_2): LifecycleOwnerHolder {
            // A new holder is made on each call and passed to registry.D before it is returned, so
            // the caller gets the same instance the registry received.
            val holder = LifecycleOwnerHolder()
            registry.D(holder)
            return holder
        }

        @JvmStatic
        fun appendAll(
            self: StringBuilder,
            value: Int,
            first: String?,
            second: String?,
            third: String?,
        ) {
            // Appends value, first, second and third in that order with no separators, and a null
            // string appends the text null. Example: 5, "a", null and "b" add 5anullb. Nothing is
            // returned; only the builder changes.
            self.append(value)
            self.append(first)
            self.append(second)
            self.append(third)
        }
    }
}
