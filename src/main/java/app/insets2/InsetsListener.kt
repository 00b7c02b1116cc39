/*
 * Window insets listener that sets the view's top, left and right FrameLayout margins from the
 * insets of mask 7. It also implements Sentry's options callback.
 */
package app.insets2

import android.view.View
import android.widget.FrameLayout
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.Sentry
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsListener : OnApplyWindowInsetsListener, Sentry.OptionsConfiguration<SentryOptions> {
    fun onStart() {
    }

    override fun configure(sentryOptions: SentryOptions) {
        val options = sentryOptions as SentryAndroidOptions
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(7)
        // The view's layout params must be FrameLayout ones or this cast throws. The bottom margin
        // is left unchanged.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.topMargin = systemInsets.top
        params.leftMargin = systemInsets.left
        params.rightMargin = systemInsets.right
        view.layoutParams = params
        // The insets are returned unchanged, so they are not consumed here.
        return insets
    }
}
