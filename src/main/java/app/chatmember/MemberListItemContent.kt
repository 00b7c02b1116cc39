package app.chatmember

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersComposables
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import fr.syvator.app.ui.chat.details.member.EntitySheetAction
import kotlin.jvm.internal.Lambda
import z0.f7_2

/**
 * Item content of the channel member list: renders the member at the given
 * index with a remembered [EntitySheetAction] as its click action.
 */
public class MemberListItemContent(
    private val members: List<Entity>,
    private val store: t1.k_2,
    private val callbacks: b8.r_2,
    private val teamKey: TeamStoreKey,
    private val settingsType: ChanMembersSettingsType,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * The two checks below touch only the bits of p4 that are still zero; bits the caller already
     * set are kept as given.
     */
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var changed = p4
        // If p4 is 0 and p3.J(p1) returns true, changed becomes 0b0100, which is 4.
        if (p4 and 0b0110 == 0) {
            changed = p4 or (if (p3.J(p1)) 0b0100 else 0b0010)
        }
        if (p4 and 0b00110000 == 0) {
            changed = changed or (if (p3.h(p2)) 0b00100000 else 0b00010000)
        }
        // The mask is 147. A result of 146 needs bits 1, 4 and 7 set and bit 0 clear, so 146
        // passes and 147 does not.
        if (changed and 0b010010011 == 0b010010010 && p3.v()) {
            p3.x()
            return
        }

        // Throws IndexOutOfBoundsException if p2 is outside the members list.
        val entity = members[p2]

        p3.K(230728497)
        // The inner K call pairs with the first C() below and the outer one with the last C().
        // Keep that order.
        p3.K(-685292603)
        // Uses non-short-circuit `or`, so all five checks always run, in this order, even after
        // one returns true.
        val invalid = (((p3.k(store) or p3.k(callbacks)) or p3.J(teamKey)) or p3.k(entity)) or p3.J(settingsType)
        var entitySheetAction = p3.f()
        // A new action is built when any check is true or the slot holds Composer.Empty. Otherwise
        // the stored one is reused.
        if (invalid || entitySheetAction === Composer.Empty) {
            val created = EntitySheetAction(
                store,
                callbacks,
                teamKey,
                entity,
                settingsType,
            )
            p3.D(created)
            entitySheetAction = created
        }
        // Throws ClassCastException if the stored value is not a () -> Unit.
        @Suppress("UNCHECKED_CAST")
        val onClick = entitySheetAction as () -> Unit

        p3.C()
        ChanMembersComposables.MemberItem(entity, onClick, p3, 0)
        f7_2.a(null, 0.0f, 0L, p3, 0, 7)

        p3.C()
    }
}
