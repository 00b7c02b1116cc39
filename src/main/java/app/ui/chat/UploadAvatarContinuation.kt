/*
 * Continuation for EditChanInfoViewModel.uploadAvatar that keeps the resumed result, fileRef and
 * state between suspensions and re-enters uploadAvatar with itself when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.chat

import fr.syvator.app.ui.chat.details.EditChanInfoViewModel
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Continuación de la función suspendida uploadAvatar del ViewModel.
internal class UploadAvatarContinuation(
    val viewModel: EditChanInfoViewModel, completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var fileRef: Ref.ObjectRef<*>? = null
    var result: Result<Any?> = Result.success(null)
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks state as a resumption rather than a first call.
        state = state or Int.MIN_VALUE
        return viewModel.uploadAvatar(this)
    }
}
