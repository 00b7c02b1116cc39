/*
 * Runs an API call and wraps its value or failure in an Outcome, logging each failure; the second
 * function only puts the repository first.
 */
package app.repository

import com.squareup.moshi.JsonDataException
import fr.syvator.app.domain.entities.PdlbApiError
import java.io.IOException
import results.AppError
import results.Outcome
import retrofit2.HttpException
import timber.log.Timber

public suspend fun <T> BaseApiRepository.safeApiCall(apiCall: suspend () -> T): Outcome<T> {
  try {
    return Outcome.OutcomeSuccess(apiCall())
  } catch (e: Exception) {
    // Cancellation is rethrown so the coroutine still stops instead of being reported as an error.
    if (e is kotlin.coroutines.cancellation.CancellationException) throw e
    if (e is JsonDataException) {
      Timber.e(e, "Potential JSON mapping issue")
    } else {
      Timber.w(e)
    }
    // IOException becomes a network error, HttpException an API error with the parsed body, and
    // anything else an unknown error.
    return when (e) {
      is IOException -> Outcome.OutcomeError(AppError.NetworkError(e))
      is HttpException -> {
        val apiError = e.response()?.errorBody()?.let {
          it.source().let { source ->
            try {
              // Peeking leaves the body unconsumed, so the simple form can still be parsed from
              // the same source if this one fails.
              this.moshi.adapter(PdlbApiError.Complex::class.java).fromJson(source.peek())
            } catch (errorComplex: Throwable) {
              Timber.w(errorComplex, "convertErrorBody:complex")
              try {
                this.moshi.adapter(PdlbApiError.Simple::class.java).fromJson(source.peek())
              } catch (errorSimple: Throwable) {
                Timber.w(errorSimple, "convertErrorBody:simple")
                // If neither form parses, or there is no error body, the API error carries null.
                null
              }
            }
          }
        }
        Outcome.OutcomeError(AppError.ApiError(e, apiError))
      }
      else -> Outcome.OutcomeError(AppError.UnknownError(e))
    }
  }
}

/**
 * [safeApiCall] on [repository], in the form with the repository first that AddInvitationCoroutine
 * calls (the JVM name keeps it apart from the extension, whose static form it shares).
 */
@JvmName("safeApiCallOn")
public suspend fun <T> safeApiCall(repository: BaseApiRepository, apiCall: suspend () -> T): Outcome<T> =
  repository.safeApiCall(apiCall)
