package app.insets2

import android.view.View
import android.widget.FrameLayout
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.t1_2
import io.sentry.Sentry
import viewhooks.Flow
import viewhooks.OnApplyInsetsListener

class InsetsListener : ChanDataSource.Callback, OnApplyInsetsListener, Sentry.a_2 {
    override fun onStart() {
    }

    /**
     * The cast throws ClassCastException unless the options are SentryAndroidOptions.
     */
    override fun c(sentryOptions: SentryOptions) {
        val options = sentryOptions as SentryAndroidOptions
        val sentryUtil: io.sentry.util.a_2 = t1_2.b
    }

    /**
     * Needs a view whose layoutParams are FrameLayout.LayoutParams. The bottom margin is left
     * unchanged, and the insets are returned as received.
     */
    override fun onApplyWindowInsets(view: View, insets: Flow): Flow {
        val systemInsets = insets.impl.getInsets(7)
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.topMargin = systemInsets.top
        params.leftMargin = systemInsets.left
        params.rightMargin = systemInsets.right
        view.layoutParams = params
        return insets
    }
}
