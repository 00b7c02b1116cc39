package fr.syvator.app.ui.invitations

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Updater
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.TextKt

/**
 * Renders one contact row: the name, phone and email chips, a selection toggle, then a trailing
 * element. index and itemScope are not read.
 */
class ContactSearchItemContent(
    val activity: InvitationContactActivity,
) : el.s_2<androidx.compose.foundation.lazy.LazyItemScope, Int, InvitationContactUi.AggregatedContact2, androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun d(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        contact: InvitationContactUi.AggregatedContact2,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ): kotlin.Unit {
        var dirty = changed
        // When neither bit 128 nor bit 256 of changed is set, one of them is added from
        // composer.J(contact). A value of 256 later forces both handlers to be rebuilt.
        if ((dirty and 0x180) == 0) {
            dirty = dirty or if (composer.J(contact)) 256 else 128
        }
        // Mask 0x481 keeps bits 1, 128 and 1024. Only the pattern 1152 (128 + 1024, with bit 1
        // clear), together with composer.v(), takes the short path.
        if ((dirty and 0x481) == 1152 && composer.v()) {
            composer.x()
        } else {
            val fillModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f)
            composer.K(-840107769)
            // Mask 0x380 keeps bits 128, 256 and 512. Exactly 256 marks the contact as changed for
            // both handlers below.
            val contactBits = dirty and 0x380
            val clickInvalid = composer.k(activity) or (contactBits == 256)
            var onClick = composer.f()
            val empty = androidx.compose.runtime.Composer.Companion.Empty
            // The click handler is rebuilt when the activity changed, when the contact bits equal
            // 256, or when the slot is still empty. Otherwise the stored handler is reused.
            if (clickInvalid || onClick === empty) {
                onClick = cj.i0_2(3, activity, contact)
                composer.D(onClick)
            }
            val clickAction = onClick as kotlin.jvm.functions.Function0<kotlin.Unit>
            composer.C()
            val rowModifier = androidx.compose.foundation.layout.PaddingKt.padding(
                androidx.compose.foundation.clickable(fillModifier, false, null, clickAction, 7),
                (composer.m(pf.f0_2.a) as pf.a0_2).a,
            )
            val verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically
            val rowMeasurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, verticalAlignment, composer, 54)
            val rowHash = composer.E()
            val rowLocals = composer.A()
            val rowMaterialized = androidx.compose.ui.materializeModifier(rowModifier, composer)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            // Row node: clickable contact line
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.u()
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set(composer, setMeasurePolicy, rowMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set(composer, setLocals, rowLocals)
            val setHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            if (composer.n() || composer.f() != rowHash) {
                dg.a_2.a(rowHash, composer, rowHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set(composer, setModifier, rowMaterialized)
            // A weight must be above zero. With the constant 1.0 this check never throws.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // The column gets weight 1.0 with fill set, so it takes the row space the other
            // children leave.
            val weightElement = LayoutWeightElement(1.0f, true)
            val columnMeasurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Companion.Start, composer, 0)
            val columnHash = composer.E()
            val columnLocals = composer.A()
            val columnMaterialized = androidx.compose.ui.materializeModifier(weightElement, composer)
            // Column node: name and contact chips
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.u()
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            Updater.set(composer, setMeasurePolicy, columnMeasurePolicy)
            Updater.set(composer, setLocals, columnLocals)
            if (composer.n() || composer.f() != columnHash) {
                dg.a_2.a(columnHash, composer, columnHash, setHash)
            }
            Updater.set(composer, setModifier, columnMaterialized)
            val name = contact.name
            // A null name shows as an empty line rather than being left out.
            TextKt.Text(name ?: "", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            val baseContact = contact.contact
            val phone = kotlin.collections.firstOrNull(baseContact.phones)
            // No phone result means no phone chip. The email chip below follows the same rule.
            val phoneChip = if (phone != null) app.search.PlChipModel(b.t0_2.e(phone), null, 6) else null
            val email = kotlin.collections.firstOrNull(baseContact.emails)
            qf.n1_2.b(
                null,
                kotlinx.collections.immutable.toImmutableList(kotlin.collections.filterNotNull(arrayOf<app.search.PlChipModel?>(phoneChip, if (email != null) app.search.PlChipModel(b.t0_2.e(email), null, 6) else null))),
                null,
                null,
                composer,
                0,
                13,
            )
            composer.I()
            composer.K(-1394739266)
            // This uses the same invalidation rule as the click handler: the activity changed, the
            // contact bits equal 256, or the slot is empty.
            val checkInvalid = composer.k(activity) or (contactBits == 256)
            var onCheckedChange = composer.f()
            if (checkInvalid || onCheckedChange === empty) {
                onCheckedChange = ei.g_2(3, activity, contact)
                composer.D(onCheckedChange)
            }
            val checkedAction = onCheckedChange as kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>
            composer.C()
            // The toggle shows contact.selected, and a new value goes to the handler cached above.
            androidx.compose.material3.Checkbox(contact.selected, checkedAction, null, false, null, composer, 0, 60)
            composer.I()
            DividerKt.HorizontalDivider(null, 0.0f, 0L, composer, 0, 7)
        }
        return kotlin.Unit
    }
}
