/*
 * Turns a non-excluded URI into a File when it has no scheme or the file scheme and an absolute
 * path. Otherwise it returns null.
 */
package app.mapper

import android.net.Uri
import app.image.ExifStreamWrapper
import app.memory.ChatUtils
import java.io.File

class FileUriMapper : Mapper<Uri, File?> {

	override fun map(model: Uri, options: ExifStreamWrapper): File? {
		return if (!ChatUtils.isExcludedUri(model)) {
			if (model.scheme === null || model.scheme == "file") {
				if (model.path.orEmpty().startsWith('/') && model.pathSegments.firstOrNull() != null) {
					// With no scheme, the whole URI string becomes the file path; with the file
					// scheme, only the decoded path is used.
					if (model.scheme != "file") {
						File(model.toString())
					} else {
						model.path?.let { File(it) }
					}
				} else {
					null
				}
			} else {
				null
			}
		} else {
			null
		}
	}
}
