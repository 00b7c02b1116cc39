package patient.survey

import results.AppError
import results.Outcome

/** The failure of a call, null on success (submitSurvey reads `result.error`). */
internal val Outcome<*>.error: AppError?
    get() = errorOrNull

/** The answer of a successful call, null on failure (submitSurvey reads `result.data`). */
internal val <T> Outcome<T>.data: T?
    get() = dataOrNull

/** The error's text (submitSurvey shows `error.errorMessage` in a snackbar). */
internal val AppError.errorMessage: String?
    get() = errorMessage()

/** A failed call's error (SubmitSurveyInnerCoroutine reads `result.failure.message`). */
internal val Outcome.OutcomeError.failure: AppError
    get() = error
