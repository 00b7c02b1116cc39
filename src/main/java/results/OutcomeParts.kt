package results

/**
 * The data of a success, null for an error ([Outcome.dataOrNull]). Serves
 * VideoConferencingDetailsViewModel.loadDetails and AddInvitationCoroutine.
 */
val <T> Outcome<T>.data: T?
    get() = dataOrNull

/**
 * The error of a failure, null for a success ([Outcome.errorOrNull]). Serves
 * VideoConferencingDetailsViewModel.loadDetails and AddInvitationCoroutine.
 */
val <T> Outcome<T>.error: AppError?
    get() = errorOrNull
