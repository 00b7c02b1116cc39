/*
 * Turns a numeric resource id into an android.resource URI under the app's own package. It returns
 * null when the id has no resource entry. Numbers are truncated by toInt, so 12.9 is treated as id
 * 12.
 */
package app.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.image.ExifStreamWrapper

class ResourceIdMapper : Mapper<Number, Uri?> {

	override fun map(model: Number, options: ExifStreamWrapper): Uri? {
		val context = options.context

		val resId = model.toInt()

		val name: String? = try {
			context.resources.getResourceEntryName(resId)
		} catch (e: Resources.NotFoundException) {
			return null
		}
		if (name == null) return null

		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + resId)
	}
}
