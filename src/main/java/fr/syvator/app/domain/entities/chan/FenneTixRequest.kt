/*
 * Request data in which name, slug, moderators and both visibility flags are required, while
 * description, entitySlug, avatarToken and patient may be null.
 */
package fr.syvator.app.domain.entities.chan

import fr.syvator.app.domain.entities.SlugName

data class FenneTixRequest(
    val description: String?,
    val entitySlug: String?,
    val avatarToken: String?,
    val isHidden: Boolean,
    val isPublic: Boolean,
    val moderators: List<String>,
    val name: String,
    val patient: SlugName?,
    val slug: String,
    val onlyModeratorsCanSendMessages: Boolean,
)
