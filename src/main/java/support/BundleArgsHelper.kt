package support

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import events.ListenerRegistry
import textstyle.BrushForegroundStyle
import textstyle.ForegroundStyle
import java.util.ArrayList

object BundleArgsHelper : ListenerRegistry.Event<FormCallback>, io.sentry.android.core.util.a_2.a_3 {

    override fun invoke(block: FormCallback) {
        // The listener is not called for this event.
    }

    override fun a(context: Context): Any? =
        Settings.Global.getString(context.contentResolver, "device_name")

    @JvmStatic
    fun <T> ArrayList<T>.getFromEnd(n: Int): T {
        // n = 1 gives the last item; n of 0 or above size throws.
        return get(size - n)
    }

    @JvmStatic
    fun merge(current: ForegroundStyle, next: ForegroundStyle): ForegroundStyle {
        // When both are brushes, the shader comes from next, and so does the alpha unless it is
        // NaN, in which case current's alpha is kept.
        return if (next is BrushForegroundStyle && current is BrushForegroundStyle) {
            val start: BrushForegroundStyle = next
            val end: BrushForegroundStyle = next

            val startFrom = { current.alpha }
            val endTo = end.alpha

            BrushForegroundStyle(
                start.shader,
                if (endTo.isNaN()) startFrom()
                else endTo
            )
        } else if (next is BrushForegroundStyle) next
        else if (current is BrushForegroundStyle) current
        else next.orElse { current }
    }

    @JvmStatic
    fun Bundle.hasKey(argumentName: String, clazz: Class<*>, key: String): Boolean {
        kotlin.jvm.internal.k_2.g(argumentName, this)
        // The loader is set before containsKey, which may unparcel the contents and needs it to
        // load custom classes.
        classLoader = clazz.classLoader
        return containsKey(key)
    }
}
