/*
 * Groups small helpers: throw shortcuts, coroutine start helpers built on Kotlin's continuation
 * internals, bounded reads of JVM system properties, packing two floats into a Long, and a
 * listener holder for each View that is made on first use and kept in a view tag.
 */
package module

import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder
import fr.syvator.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal object CoroutineHelpers {
    /**
     * The helpers are inline and return Nothing, so callers such as systemPropertyLong can use
     * them after an elvis operator; the last two both throw IllegalStateException.
     */
    public inline fun throwIllegalArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }

    public inline fun throwIllegalState(message: String): Nothing {
        throw IllegalStateException(message)
    }

    public inline fun throwIllegalStateError(message: String): Nothing {
        throw IllegalStateException(message)
    }

    public fun (suspend Any?.() -> Any?).createUnintercepted(
        receiver: Continuation<Any?>,
        completion: Continuation<Any?>,
    ): Continuation<*> {
        // A compiled suspend lambda is a BaseContinuationImpl and builds its own continuation with
        // create; any other function goes to vk helpers, picked by whether the completion's
        // context is EmptyCoroutineContext.
        if (this is BaseContinuationImpl) {
            return create(receiver, completion)
        }
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            return vk.b_2(this, completion, receiver)
        }
        return vk.c_2(completion, context, this, receiver)
    }

    /**
     * Only a ContinuationImpl can be intercepted; any other continuation is returned as it is.
     */
    public fun Continuation<Any?>.intercepted(): Continuation<Any?> =
        (this as? ContinuationImpl)?.intercepted() ?: this

    public fun (suspend Any?.() -> Any?).startUninterceptedOrReturn(
        receiver: Any?,
        completion: Continuation<Any?>,
    ): Any? {
        // Wraps the completion in a BaseContinuationImpl, picked by context as above, then calls
        // the lambda directly as a Function2, so the result is whatever the lambda returns at
        // once.
        val context = completion.context
        val continuation: BaseContinuationImpl =
            if (context === EmptyCoroutineContext) vk.d_2(completion) else vk.e_2(completion, context)
        @Suppress("UNCHECKED_CAST")
        return (this as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, continuation)
    }

    public fun systemPropertyLong(name: String, default: Long, min: Long, max: Long): Long {
        // A SecurityException counts as an unset property, so the default is returned and range
        // checks are skipped.
        val value = try { System.getProperty(name) } catch (e: SecurityException) { null }
        if (value == null) return default
        // A value that is not a number, such as "abc", throws IllegalStateException and does not
        // fall back to the default.
        val result = value.toLongOrNull() ?: throwIllegalState("System property '$name' has unrecognized value '$value'")
        // The range includes both ends: with min 1 and max 10, a value of 10 passes and 12 throws.
        if (result !in min..max) throwIllegalState("System property '$name' should be in range $min..$max, but is '$result'")
        return result
    }

    // Bit 8 of the mask means no maximum was given, so Int.MAX_VALUE bounds the value.
    public fun systemPropertyInt(name: String, default: Int, defaultsMask: Int): Int =
        systemPropertyLong(
            name,
            default.toLong(),
            1,
            if (defaultsMask and 8 != 0) Int.MAX_VALUE.toLong() else 2097150,
        ).toInt()

    fun packFloatPair(f1: Float, f2: Float): Long {
        // Raw bits keep NaN payloads, and masking i2 stops its sign extension from overwriting the
        // high half: 1f (0x3F800000) and -1f (0xBF800000) pack to 0x3F800000BF800000.
        val i1 = java.lang.Float.floatToRawIntBits(f1).toLong()
        val i2 = java.lang.Float.floatToRawIntBits(f2).toLong()
        return i1 shl 32 or (i2 and 0xFFFFFFFFL)
    }

    const val FLAG_NONE = 0

    /**
     * FLAG_DEFAULT is another name for FLAG_NONE, so both are 0.
     */
    const val FLAG_DEFAULT = FLAG_NONE

    val View.poolingContainerListenerHolder: PoolingContainerListenerHolder
        get() {
            // The holder is kept in the view's tag, so the first read creates and stores it, and
            // later reads of the same view return that same instance.
            var listeners = getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
            if (listeners == null) {
                listeners = PoolingContainerListenerHolder()
                setTag(R.id.pooling_container_listener_holder_tag, listeners)
            }
            return listeners
        }
}
