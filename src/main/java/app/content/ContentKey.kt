/*
 * Key whose equality needs equal account and slug and the very same scope instance, with the hash
 * combining all three by the usual multiply-by-31 steps.
 */
package app.content

import app.decode.DecodeScope
import app.decode.ImageSource

class ContentKey(
    val account: ImageSource,
    val slug: String?,
    val scope: DecodeScope
) : KeyableObject() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentKey) return false
        return account == other.account && slug == other.slug && scope === other.scope
    }

    override fun hashCode(): Int {
        var result = account.hashCode()
        // A null slug contributes 0, so two keys with null slugs can still match.
        result = result * 31 + (slug?.hashCode() ?: 0)
        return result * 31 + scope.hashCode()
    }
}
