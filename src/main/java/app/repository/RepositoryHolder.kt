package app.repository

import app.api.ReportingApi
import kotlinx.coroutines.CoroutineScope

/**
 * Exposes reportingApi; the scope is kept private.
 */
class RepositoryHolder(
    private val scope: CoroutineScope,
    val reportingApi: ReportingApi
): BaseRepository(0)
