/*
 * Casts its stored receiver to PrescriptionHomeViewModel on each invoke and calls refreshSearch
 * with no arguments; a receiver of another type throws ClassCastException.
 */
package app.prescription.home

import kotlin.jvm.internal.FunctionReference

/**
 * Bound reference to [PrescriptionHomeViewModel.refreshSearch].
 */
internal class PrescriptionHomeViewModelRef(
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
    Function0<Any?> {
    override fun invoke() {
        (receiver as PrescriptionHomeViewModel).refreshSearch()
    }
}
