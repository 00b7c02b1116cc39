/*
 * Tracks a medical image's loading state, optional error code, set count and job ID.
 */
package fr.syvator.app.domain.entities

data class MedicalImageModel(
    val slug: String,
    val name: String?,
    val message: String?,
    val meta: String?,
    val loading: Boolean,
    val errorCode: Int?,
    val numberOfSets: Int,

    val jobID: String?
)
