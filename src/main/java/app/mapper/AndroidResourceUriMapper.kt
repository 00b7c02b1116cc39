/*
 * Rewrites an android.resource URI from the package/type/name form to package/numeric id. It
 * returns null for other schemes, a blank authority, or any path that is not exactly two segments.
 */
package app.mapper

import android.content.ContentResolver
import android.net.Uri
import app.image.ExifStreamWrapper

class AndroidResourceUriMapper : Mapper<Uri, Uri?> {

	override fun map(model: Uri, options: ExifStreamWrapper): Uri? {
		if (model.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null

		if (model.authority.isNullOrBlank() || model.pathSegments.size != 2) return null

		val packageName: String = model.authority.orEmpty()
		val resources = options.context.packageManager.getResourcesForApplication(packageName)
		val pathSegments = model.pathSegments
		val type = pathSegments[0]
		val identifier = resources.getIdentifier(pathSegments[1], type, packageName)
		// An unknown name or type throws IllegalStateException here instead of returning null.
		check(identifier != 0) { "Invalid android.resource URI: $model" }

		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + identifier)
	}
}
