package app.mapper

import android.net.Uri
import coil.request.Options

class StringUriMapper : Mapper<String, Uri> {

	override fun map(model: String, options: Options): Uri {
		// Uri.parse does not validate, so malformed text still yields a Uri.
		return Uri.parse(model)
	}
}
