/*
 * Holds one article's full details, with its authors joined into one display string.
 */
package fr.syvator.app.domain.entities.ncbi

data class NcbiDetails (
    val title: String,
    val media: String,
    val date: String,
    val authors: List<Authors>,
    val link: String,
    val refs: List<Refs>,
    val `abstract`: List<Abstracts>,
    val id: String,
) {
    /**
     * Comma-separated full names, computed once at construction.
     */
    val authorsList = authors.joinToString(", ") { it.fullName }
}
