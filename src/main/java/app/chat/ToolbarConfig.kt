/*
 * Describes toolbar content: an optional title and subtitle, an unread value and a certified flag,
 * with value equality over all four. The unread constructor argument defaults to a new Unread and
 * is exposed as the wider BaseUnread type.
 */
package app.chat

import app.text.StringResource
import fr.syvator.app.domain.entities.BaseUnread
import fr.syvator.app.domain.entities.Unread

class ToolbarConfig(
    val title: StringResource?,
    val subtitle: StringResource?,
    unread: Unread = Unread(),
    val isCertified: Boolean = false
) {
    val unread: BaseUnread = unread
    override fun toString(): String {
        return "ToolbarConfig(title=" + this.title + ", subtitle=" + this.subtitle + ", unread=" + this.unread + ", isCertified=" + this.isCertified + ")" }
    override fun hashCode(): Int { var result = (if (this.title == null) 0 else this.title.hashCode()) * 31
        result = (result + if (this.subtitle != null) this.subtitle.hashCode() else 0) * 31
        result = (this.unread.hashCode() + result) * 31
        // Booleans hash as 1231 for true and 1237 for false, as Boolean.hashCode does. For
        // example, a null title and subtitle with an unread hash of 1 give (0+0)*31 = 0, then
        // (1+0)*31 = 31, then 31+1231 = 1262 when certified.
        return result + if (this.isCertified) 1231 else 1237
    }
    override fun equals(other: Any?): Boolean { if (this === other) return true
        if (other !is ToolbarConfig) return false
        if (this.title != other.title) return false
        if (this.subtitle != other.subtitle) return false
        if (this.unread != other.unread) return false
        return this.isCertified == other.isCertified }

    /**
     * A toolbar with a title and no subtitle. Serves VideoConferencingDetailsViewModel (its default
     * and teleconsultation titles).
     */
    constructor(title: StringResource?) : this(title, null)
}
