/*
 * Suspend lambda run for each upload Resource that folds progress, error or success into the
 * avatar field of the view model's state flow. On success it also puts the ephemeral token into
 * tokenHolder, a reference shared with whoever created the lambda. Each invoke builds a fresh copy
 * through create, so every resource is handled by its own instance with value set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.chat

import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.ui.chat.details.EditChanInfoViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import results.Resource

// Lambda que colecta el flujo de resultados de la subida (progreso / éxito / error) hacia el StateFlow.
internal class UploadAvatarResultCollector(
    val viewModel: EditChanInfoViewModel,
    val tokenHolder: Ref.ObjectRef<String>,
    completion: Continuation<Unit>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Resource<EphemeralUploadResponse>, Continuation<Unit>, Any?>
    {
    var value: Any? = null
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit>
    {
        val function = UploadAvatarResultCollector(viewModel, tokenHolder, completion as Continuation<Unit>)
        function.value = value
        return function
    }
    override fun invoke(p1: Resource<EphemeralUploadResponse>, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as UploadAvatarResultCollector).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here before any state changes.
        result.getOrThrow()
        val resource = value as Resource<EphemeralUploadResponse>
        // Actualizar el estado UI (progress/error/success)
        val stateFlow = viewModel.state
        // If another writer changes the state between the read and compareAndSet, the CAS fails
        // and the loop rereads and rebuilds the draft.
        do {
            val current = stateFlow.value
            val it = current.chanAvatarFieldState

            // Progress leaves isUploading as it was, and error clears it but keeps the previous
            // upload result.
            val updatedDraft = when (resource) {
                is Resource.ResourceProgress -> it.copy(avatarUploadResult = resource)
                is Resource.ResourceError -> it.copy(isUploading = false)
                is Resource.ResourceSuccess -> {
                    // This write is inside the retry loop, so a retry stores the same token again.
                    tokenHolder.element = (resource.data as EphemeralUploadResponse).ephemeralToken
                    it.copy(isUploading = false, avatarUploadResult = resource)
                }
            }
        }
        while (!stateFlow.compareAndSet(current, current.copy(chanAvatarFieldState = updatedDraft)))
        return Unit
    }
}
