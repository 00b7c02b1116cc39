/*
 * A click callback that reads the member's item slug on each call and passes it to onSlug.
 */
package app.team.flows

import app.ui.search.AggregatedUserSearchItem

class SlugSelectAction(
    private val onSlug: (String) -> Unit,
    private val member: AggregatedUserSearchItem
) : () -> Unit {
    override fun invoke() {
        val slug = member.item.slug
        onSlug(slug)
    }
}
