/*
 * Parses any string into a Uri. Uri.parse does not validate, so malformed text still yields a Uri.
 */
package app.mapper

import android.net.Uri
import app.image.ExifStreamWrapper

class StringUriMapper : Mapper<String, Uri> {

	override fun map(model: String, options: ExifStreamWrapper): Uri {
		return Uri.parse(model)
	}
}
