package app.repository

import android.content.Context
import app.api.EphemeralUploadApi
import okhttp3.OkHttpClient

/** Uploads to and downloads from the CDN: its API, the client for plain downloads, and the app's context. */
class CdnRepository(
    val context: Context,
    val cdnApi: EphemeralUploadApi,
    val cdnClient: OkHttpClient,
) : BaseRepository()
