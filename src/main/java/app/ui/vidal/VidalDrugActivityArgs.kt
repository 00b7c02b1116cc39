/*
 * Carries a required team slug, id and category plus a nullable title and description.
 */
package app.ui.vidal

data class VidalDrugActivityArgs(
    val teamSlug : String,
    val id : Int,
    val category : String,
    val title : String?,
    val description : String?
)
