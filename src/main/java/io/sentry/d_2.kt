/*
 * Applies system-bar insets to a view as its top, left and right margins. The companion adds two
 * static helpers: one emits a spacer of a given height and returns a string resource, and the
 * other writes one map entry under a name.
 */
package io.sentry

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.compose.foundation.layout.height
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class d_2 : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val i = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The view's layout params must be FrameLayout.LayoutParams, and the bottom margin is left
        // unchanged.
        v.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin = i.top
            leftMargin = i.left
            rightMargin = i.right
        }
        // The insets are returned unconsumed, so views further down still receive them.
        return insets
    }

    companion object{
        @JvmStatic
        @androidx.compose.runtime.Composable
        fun a(
            modifier: androidx.compose.ui.Modifier.Companion,
            heightModifier: Float,
            index: Int,
        ): String {
            // The float is taken as dp, so passing 8f gives an 8.dp spacer.
            androidx.compose.foundation.layout.Spacer(modifier.height(androidx.compose.ui.unit.Dp(heightModifier)))
            return androidx.compose.ui.res.stringResource(index)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun b(
            map: ConcurrentHashMap<String, Any?>,
            index: String,
            context: ObjectWriter,
            name: String,
            logger: ILogger
        ) {
            // A missing key yields null, and that null is still written after the name.
            val initialValue = map[index]
            context.name(name)
            context.value(logger, initialValue)
        }
    }
}
