/*
 * Casts its receiver to PrescriptionHomeViewModel on invoke and passes the snackbar event and its
 * SnackbarResult, in that order, to onPlSnackbarEventConsumed; another receiver type throws
 * ClassCastException.
 */
package app.prescription.home

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlin.jvm.internal.FunctionReference

class SnackbarEventConsumedRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReference(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
),
    Function2<PlSnackbarEvent, SnackbarResult, Any?> {
    override fun invoke(
        p0: PlSnackbarEvent,
        p1: SnackbarResult
    ) {
        (receiver as PrescriptionHomeViewModel).onPlSnackbarEventConsumed(
            p0,
            p1
        )
    }
}
