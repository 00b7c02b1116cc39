/*
 * Turns a picked file URI into an upload request and sends that request as a flow.
 * buildUploadRequest reads the name and size either from the file cache or from a content-provider
 * query. When a team slug is given, it checks the size against that team's configured limit.
 * uploadFile hands a request to CdnFileUploadAction inside a channelFlow, which does nothing until
 * it is collected.
 */
package app.repository

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.text.format.Formatter
import app.api.EphemeralUploadApi
import app.datasource2.TeamSessionStore
import app.di2.BaseApplication
import app.storage.AppResources
import app.storage.FileCacheManager
import fr.syvator.app.R
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import results.Resource
import kotlinx.coroutines.flow.channelFlow
import java.time.Duration
import java.time.Instant
import java.util.UUID

class UploadFileUseCase(
    val context: BaseApplication,
    val cdnApi: EphemeralUploadApi,
    val cdnClient: OkHttpClient,
    val fileManager: FileCacheManager,
    val resourceHelper: AppResources,
    private val sessionDataSource: TeamSessionStore
) : JsonMapper() {
    /**
     * The default token is read from the team's session config when uploadFile is called, not when
     * the flow is collected; it may be null.
     */
    fun uploadFile(
        team: String,
        request: UploadFileRequest,
        cdnToken: String? = sessionDataSource.getConfig(teamSlug = team)?.cdnToken,
        progressCallback: Cancellable? = null
    ): Flow<Resource<EphemeralUploadResponse>> = channelFlow(
        CdnFileUploadAction(
            cdnToken = cdnToken,
            repository = this,
            request = request,
            progressListener = progressCallback,
            timeout = Duration.ofMillis(100)
        )
    )

    /**
     * Builds the upload request for a picked file on the caller's thread (no team: the team's size
     * limit is not checked here); throws when the URI is not a content or cache URI.
     */
    fun upload(uri: Uri): UploadFileRequest = buildUploadRequest(uri)

    /**
     * Cache URIs are handled first, so only other URIs must use the content scheme; any other
     * scheme throws IllegalArgumentException.
     */
    fun buildUploadRequest(
        uri: Uri,
        slug: String? = null,
        expirationDate: Instant? = null
    ): UploadFileRequest {
        if (FileCacheManager.isCacheUri(uri)) {
            // A cache URI with no file info throws at once, before any limit check.
            val fileInfo = fileManager.getFileInfo(uri) ?: throw IllegalArgumentException("File size not found")
            val fileSize = fileInfo.size
            enforceFileSizeLimit(slug, fileSize)
            return UploadFileRequest(fileInfo.name, fileSize, uri, expirationDate)
        }
        var uri = uri.takeIf { it.scheme == ContentResolver.SCHEME_CONTENT }
            ?: throw IllegalArgumentException("You need a content scheme to upload file")
        // With no cursor or no usable row, the size becomes -1 and the name falls back to the last path segment or
        // a random UUID. A size of -1 passes any non-negative limit.
        val (fileSize, fileName) = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // A missing size or name column, or a cursor with no rows, yields null and falls
            // through to the fallback below.
            if (sizeIndex < 0 || nameIndex < 0 || !cursor.moveToFirst()) null
            else cursor.getLong(sizeIndex) to cursor.getString(nameIndex)
        } ?: {
            -1L to (uri.lastPathSegment ?: UUID.randomUUID().toString())
        }.invoke()
        enforceFileSizeLimit(slug, fileSize)
        return UploadFileRequest(fileName, fileSize, uri, expirationDate)
    }

    /**
     * With a null slug, no limit is checked; a slug with no session config throws
     * IllegalArgumentException.
     */
    fun enforceFileSizeLimit(slug: String?, fileSize: Long) {
        if (slug == null) {
            return
        }
        val config = sessionDataSource.getConfig(slug) ?: throw IllegalArgumentException("Config not found")
        // A size equal to the limit passes; for example, a limit of 10000000 allows 10000000 bytes
        // and rejects 10000001.
        if (fileSize <= config.limitFileSizeBytes) {
            return
        }
        val message = resourceHelper.getFormattedString(
            R.string.file_too_big_error_message_with_team_limit,
            Formatter.formatFileSize(context, fileSize),
            Formatter.formatFileSize(context, config.limitFileSizeBytes)
        )
        // The thrown exception carries the limit in bytes as its position, so callers can read the
        // limit without parsing the message.
        throw PositionedFileNotFoundException(message).apply {
            this.position = config.limitFileSizeBytes
        }
    }
}
