/*
 * Immutable record of an image set's identifiers, pixel size, image count, preview and optional
 * per-image URLs.
 */
package fr.syvator.app.domain.entities

/**
 * Nothing here ties numberOfImages to data's size, and data may be null.
 */
data class MedicalImageSet(
    val slug: String,
    val medicalImages: String,
    val name: String?,
    val contentType: String?,
    val width: Int,
    val height: Int,
    val data: List<Image>?,
    val numberOfImages: Int,
    val preview: String
) {
    data class Image(
        val filename: String, val cdnUrlSD: String, val cdnUrlHD: String
    )
}
