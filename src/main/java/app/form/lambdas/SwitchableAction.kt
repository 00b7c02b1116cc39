/*
 * Runs one of two unrelated actions chosen by kind, casting the three Any? fields to the types
 * that kind needs. Kind 0 ends form editing: the Form stops editing, the FocusManager clears focus
 * without forcing, and the MutableState<Boolean> in resource is set to true. Any other kind
 * reports a failed file write into a producer channel, with the message taken from the
 * FileCacheManager's stringProvider.
 */
package app.form.lambdas

import app.storage.FileCacheManager
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import java.io.IOException
import java.io.InputStream
import results.AppError
import results.Resource
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking
import okhttp3.internal.closeQuietly

class SwitchableAction(
    @JvmField val target: Any?,
    @JvmField val controller: Any?,
    @JvmField val resource: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // A non-zero kind reports a write failure. target must be a ho.w_2 and resource an
        // InputStream. The error is sent first and channel.close(null) runs last.
        if (kind != 0) {
            val error = Resource.ResourceError(
                AppError.UnknownError(
                    IOException((controller as FileCacheManager).stringProvider.getString(R.string.file_manager_write_failed_error))
                )
            )
            val channel: SendChannel<Any?> = target as ProducerScope<Any?>
            // trySendBlocking blocks the calling thread until the channel takes the error or
            // refuses it, and its ChannelResult is ignored.
            channel.trySendBlocking(error)
            (resource as InputStream).closeQuietly()
            channel.close(null)
        } else {
            (target as Form).stopEditing()
            (controller as FocusManager).clearFocus(false)
            @Suppress("UNCHECKED_CAST")
            (resource as MutableState<Boolean>).value = true
        }
        return Unit
    }
}
