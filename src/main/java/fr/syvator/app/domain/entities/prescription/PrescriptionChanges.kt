/*
 * Holds one nullable flag per prescription field; all default to null, so an instance carries only
 * the flags passed in.
 */
package fr.syvator.app.domain.entities.prescription

data class PrescriptionChanges(
    val deleted: Boolean? = null,
    val doctor: Boolean? = null,
    val hash: Boolean? = null,
    val isArchived: Boolean? = null,
    val lastDownload: Boolean? = null,
    val meta: Boolean? = null,
    val name: Boolean? = null,
    val patientName: Boolean? = null,
    val series: Boolean? = null
)
