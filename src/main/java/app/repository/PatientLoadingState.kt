/*
 * Holds a loading flag and an optional error; the defaults mean loading with no error.
 */
package app.repository

import results.AppError

data class PatientLoadingState(
    val loading: Boolean = true,
    val error: AppError? = null,
)
