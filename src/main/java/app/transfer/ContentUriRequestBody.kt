package app.transfer

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * A way to create an HTTP body from a [Uri].
 *
 * @param resolver The [ContentResolver] routing the read requests.
 * @param contentUri The [Uri] from which to stream data.
 */
class ContentUriRequestBody(
	private val resolver: ContentResolver,
	private val contentUri: Uri) : RequestBody()
{

	override fun contentType(): MediaType? =
		resolver.getType(contentUri)?.toMediaTypeOrNull()

	override fun writeTo(sink: BufferedSink)
	{
		// A null stream from the resolver fails the request instead of writing nothing.
		val inputStream = resolver.openInputStream(contentUri)
			?: throw IllegalStateException("Couldn't open content URI for reading: $contentUri")

		// use closes the source even when writeAll throws.
		inputStream.source().use { sink.writeAll(it) }
	}

}
