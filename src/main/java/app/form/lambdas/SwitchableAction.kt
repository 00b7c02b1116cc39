package app.form.lambdas

import app.storage.FileCacheManager
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt
import java.io.IOException
import java.io.InputStream
import results.AppError
import results.Resource

class SwitchableAction(
    @JvmField val target: Any?,
    @JvmField val controller: Any?,
    @JvmField val resource: Any?,
    @JvmField val kind: Int,
) : el.a_2<Any?> {

    override fun c(): Any? {
        // A non-zero kind reports a write failure. target must be a ho.w_2 and resource an
        // InputStream. The error is sent first and channel.f(null) runs last.
        if (kind != 0) {
            val error = Resource.ResourceError(
                AppError.UnknownError(
                    IOException((controller as FileCacheManager).stringProvider.getString(R.string.file_manager_write_failed_error))
                )
            )
            val channel: ho.z_2 = target as ho.w_2
            b.x0_2.f(channel, error)
            yo.b_2.d(resource as InputStream)
            channel.f(null)
        } else {
            // Kind 0 first stops editing, then calls o(false), then sets the flag to true.
            val fieldId = PhoneFieldKt.TextFieldId
            (target as Form).stopEditing()
            (controller as t1.k_2).o(false)
            @Suppress("UNCHECKED_CAST")
            (resource as c1.p1_2<Boolean>).value = true
        }
        return Unit
    }
}
