/*
 * Groups an event that leaves FormCallback listeners untouched with small static helpers:
 * combining float bits into a hash, checking an int flag, and appending four strings in order.
 */
package support

import events.ListenerRegistry

object HashUtils : ListenerRegistry.Event<FormCallback>
{
    override fun invoke(block: FormCallback)
    {
        // The listener is not called for this event.
    }

    @JvmStatic
    fun combine(value: Float, hash: Int, multiplier: Int) = (value.toBits() + hash) * multiplier

    @JvmStatic
    fun ensureNotNull(flag: Int, message: String)
    {
        // Only a flag of exactly 0 throws; every other value returns normally.
        if (flag == 0) {
            val error = NullPointerException(StringConcat.concat(message, " must not be null"))
            kotlin.jvm.internal.k_2.i(error, kotlin.jvm.internal.k_2::class.java.name)
            throw error
        }
    }

    @JvmStatic
    fun StringBuilder.appendAll(first: String, second: String, third: String, fourth: String)
    {
        append(first)
        append(second)
        append(third)
        append(fourth)
    }
}
