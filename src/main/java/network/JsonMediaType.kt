@file:JvmName("JsonMediaType")

package network

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** The media type of the JSON bodies the app sends and reads. */
val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()
