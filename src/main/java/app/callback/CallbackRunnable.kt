/*
 * Runs one of two deferred actions chosen by kind. Kind 0 hands the Typeface argument to a
 * TypefaceLoader.Callback target. Any other kind draws the argument onto the target's bitmap
 * through a Canvas, then passes that bitmap to q.H. Every cast is unchecked, so a mismatched kind,
 * target and argument throws ClassCastException when run.
 */
package app.callback

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Typeface
import io.sentry.android.replay.a0_2
import io.sentry.android.replay.x_2

class CallbackRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val typeface = argument as Typeface
                (target as TypefaceLoader.Callback).onTypefaceLoaded(typeface)
            }
            else -> {
                val recorder = target as a0_2
                val node = argument as io.sentry.android.replay.viewhierarchy.b_2
                val bitmap: Bitmap = recorder.u
                val canvas = Canvas(bitmap)
                // The Matrix comes from the Lazy in w, so it is computed on first access and
                // reused after that.
                canvas.setMatrix((recorder.w as Lazy<*>).value as Matrix)
                node.a(x_2(recorder, canvas))
                recorder.q.H(bitmap)
                recorder.z.set(true)
                recorder.x.set(false)
            }
        }
    }
}
