/*
 * Plain value that pairs an entity's slug and name with its list of member strings.
 */
package fr.syvator.app.domain.entities.directory

data class UserEntity(
    val slug: String,
    val name: String,
    val members: List<String>
)
