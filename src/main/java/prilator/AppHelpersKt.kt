/*
 * Gathers standalone top-level helpers: StringBuilder appending, argument checks that throw
 * IllegalArgumentException, and socket and stream adapters into lp sink and source types. It also
 * holds color-set builders that read the color scheme from the composer and cache default sets on
 * it. Other helpers run a callable inside a database transaction, write a big-endian int, and
 * store a float clamped to the unit interval.
 */
package prilator

import fr.syvator.app.db.AppDatabase_Impl
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.util.concurrent.Callable
import lp.b0_2
import lp.f0_2
import lp.g0_2
import lp.k0_2
import lp.l0_2
import lp.m0_2
import lp.n0_2
import v1.r0_2
import z0.c2_2
import z0.f3_2
import z0.f8_2
import z0.g3_2
import z0.r3_2

/**
 * With a transform l, its result is appended. Otherwise null and CharSequence values are appended
 * as text, with null giving "null" through StringBuilder. A Char is appended as one character, and
 * anything else through toString.
 */
public fun <T> appendValue(builder: StringBuilder, o: T, l: ((T) -> CharSequence)?) { if (l != null) { builder.append(l.invoke(o)) } else if (o == null || o is CharSequence) { builder.append(o as CharSequence?) } else if (o is Char) { builder.append(o) } else { builder.append(o.toString()) } }

/**
 * Each call wraps the receiver in a new f0_2, and nothing is cached.
 */
public fun k0_2.bufferedSink(): f0_2 {
    return f0_2(this)
}

public fun m0_2.bufferedSource(): g0_2 {
    return g0_2(this)
}

/**
 * Zero passes. For example, name "offset" with value -1 throws "offset (-1) must be >= 0".
 */
public fun checkNonNegative(name: String, value: Long) {
    if (value < 0L) {
        throw IllegalArgumentException("$name ($value) must be >= 0")
    }
}

/**
 * Zero is allowed. For example, -3 for "count" throws "count cannot be negative but was: -3".
 */
public fun requireNotNegative(value: Int, name: String) {
    if (value < 0) {
        throw IllegalArgumentException("$name cannot be negative but was: $value")
    }
}

/**
 * Only the fifth and tenth entries take accentColor, and the eleventh takes secondaryAccentColor.
 * The others pass r0_2.h or r0_2.g unchanged.
 */
public fun accentColors(accentColor: Long, secondaryAccentColor: Long, composer: c1.k_2): c2_2 {
    val unspecified = r0_2.h
    val defaults = defaultAccentColors(composer.m(g3_2.a_5) as f3_2)
    val transparent = r0_2.g
    // 16L is an unspecified color; such entries fall back to the defaults
    return c2_2(
        if (unspecified != 16L) unspecified else defaults.a,
        if (transparent != 16L) transparent else defaults.b,
        if (unspecified != 16L) unspecified else defaults.c,
        if (transparent != 16L) transparent else defaults.d,
        if (accentColor != 16L) accentColor else defaults.e,
        if (transparent == 16L) defaults.f else transparent,
        if (unspecified != 16L) unspecified else defaults.g,
        if (unspecified != 16L) unspecified else defaults.h,
        if (unspecified != 16L) unspecified else defaults.i,
        if (accentColor != 16L) accentColor else defaults.j,
        if (secondaryAccentColor != 16L) secondaryAccentColor else defaults.k,
        if (unspecified != 16L) unspecified else defaults.l
    )
}

/**
 * When database.i() is true and the writable database is already in a transaction, the callable
 * runs directly on the caller. Otherwise a dispatcher is taken from database.j, or built once from
 * database.c and stored there. The callable is then handed to od.b_2.l with that dispatcher and
 * the continuation.
 */
public fun executeInTransaction(database: AppDatabase_Impl, callable: Callable<*>, continuation: wk.c_2<Any?>): Any? {
    if (database.i() && database.e().writableDatabase.inTransaction()) {
        return callable.call()
    }
    continuation.context.j0(k8.q_2.m)
    val backingFields: MutableMap<String, Any> = database.j
    var dispatcher = backingFields["TransactionDispatcher"]
    if (dispatcher == null) {
        val executor = database.c
            ?: throw UninitializedPropertyAccessException("lateinit property internalTransactionExecutor has not been initialized")
        dispatcher = ai.f0_2.d(executor)
        backingFields["TransactionDispatcher"] = dispatcher
    }
    return od.b_2.l(dispatcher as fo.z_2, k8.b_2(callable, null), continuation)
}

// Builds the default colors once per color scheme and caches them on it.
public fun defaultAccentColors(scheme: f3_2): c2_2 {
    val cached = scheme.X
    if (cached == null) {
        val transparent = r0_2.g
        val primaryToken = b1.c_2.a
        val disabledToken = b1.c_2.b
        // Four entries use the disabledToken color through r0_2.b with 0.38f, and one uses
        // b1.c_2.e the same way. The remaining entries use r0_2.g or the c, primary and f tokens.
        val colors = c2_2(
            g3_2.d(scheme, b1.c_2.c),
            transparent,
            g3_2.d(scheme, primaryToken),
            transparent,
            r0_2.b(0.38f, g3_2.d(scheme, disabledToken)),
            transparent,
            r0_2.b(0.38f, g3_2.d(scheme, disabledToken)),
            g3_2.d(scheme, primaryToken),
            g3_2.d(scheme, b1.c_2.f),
            r0_2.b(0.38f, g3_2.d(scheme, disabledToken)),
            r0_2.b(0.38f, g3_2.d(scheme, b1.c_2.e)),
            r0_2.b(0.38f, g3_2.d(scheme, disabledToken))
        )
        // Later calls with the same scheme return this exact object, so changes to the scheme's
        // colors made after this point are not reflected.
        scheme.X = colors
        return colors
    }
    return cached
}

// Bits of defaultsMask mark the arguments that take their default value.
public fun buttonColors(
    containerColor: Long,
    contentColor: Long,
    disabledContainerColor: Long,
    disabledContentColor: Long,
    composer: c1.k_2,
    defaultsMask: Int
): f8_2 {
    val container = if ((defaultsMask and 1) != 0) r0_2.h else containerColor
    val disabledContainer = if ((defaultsMask and 4) != 0) r0_2.h else disabledContainerColor
    // The value 2 of defaultsMask is never tested, so contentColor is always used as given. Bit 8
    // derives the disabled content from contentColor through r0_2.b with 0.38f.
    val disabledContent = if ((defaultsMask and 8) != 0) r0_2.b(0.38f, contentColor) else disabledContentColor
    val scheme = composer.m(g3_2.a_5) as f3_2
    val localContentColor = (composer.m(r3_2.a_5) as r0_2).a
    // The base is built from localContentColor only when scheme.Z is null. Later calls with the
    // same scheme reuse it whatever the current local content color.
    var base = scheme.Z
    if (base == null) {
        val transparent = r0_2.g
        base = f8_2(transparent, localContentColor, transparent, r0_2.b(0.38f, localContentColor))
        scheme.Z = base
    }
    return base.a(container, contentColor, disabledContainer, disabledContent)
}

/**
 * This needs both a non-null cause and a message that vn.u_2.F matches against "getsockname
 * failed", with false as the third argument. A null message gives false.
 */
public fun isAndroidGetsocknameError(e: AssertionError): Boolean {
    if (e.cause != null) {
        val message = e.message
        if (message != null && vn.u_2.F(message, "getsockname failed", false)) {
            return true
        }
    }
    return false
}

/**
 * The sink and the source each build one l0_2 from the socket and pass it to both the inner stream
 * wrapper and the returned object. The plain stream versions use a fresh n0_2 instead.
 */
public fun Socket.socketSink(): lp.d_2 {
    val socketTimeout = l0_2(this)
    val sink = b0_2(outputStream, socketTimeout)
    return lp.d_2(socketTimeout, sink)
}

public fun OutputStream.streamSink(): b0_2 {
    return b0_2(this, n0_2())
}

public fun Socket.socketSource(): lp.e_2 {
    val socketTimeout = l0_2(this)
    val source = lp.u_2(inputStream, socketTimeout)
    return lp.e_2(socketTimeout, source)
}

public fun InputStream.streamSource(): lp.u_2 {
    return lp.u_2(this, n0_2())
}

/**
 * Writes the four bytes most significant first. For example, 0x01020304 writes 1, 2, 3, 4.
 */
public fun writeIntBigEndian(value: Int, out: sp.f_2) {
    out.c((value ushr 24).toByte())
    out.c((value ushr 16).toByte())
    out.c((value ushr 8).toByte())
    out.c(value.toByte())
}

// Values just outside [0, 1] snap to the bound, others outside become NaN; returns 1 if the stored value is a number.
public fun storeUnitInterval(value: Float, out: FloatArray, index: Int): Int {
    // For example, -5e-7 stores 0 and 1.0000005 stores 1, both returning 1. -1e-6 stores NaN and
    // returns 0. A NaN input fails both comparisons, is stored as NaN and returns 0.
    var clamped = value
    if (clamped < 0.0f) {
        clamped = if (clamped >= -8.34465e-7f) 0.0f else Float.NaN
    } else if (clamped > 1.0f) {
        clamped = if (clamped <= 1.0000008f) 1.0f else Float.NaN
    }
    out[index] = clamped
    return if (!clamped.isNaN()) 1 else 0
}
