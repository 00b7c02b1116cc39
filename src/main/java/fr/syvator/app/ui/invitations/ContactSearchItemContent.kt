package fr.syvator.app.ui.invitations

import androidx.compose.foundation.layout.LayoutWeightElement
import app.util2.a4_2
import z0.f2_2
import z0.f7_2
import z0.ti_2

/**
 * Renders one contact row: the name, phone and email chips, a selection toggle, then a trailing
 * element. index and itemScope are not read.
 */
class ContactSearchItemContent(
    val activity: InvitationContactActivity,
) : el.s_2<d0.e_2, Int, InvitationContactUi.AggregatedContact2, c1.k_2, Int, qk.f0_2> {
    @Suppress("UNCHECKED_CAST")
    override fun d(
        itemScope: d0.e_2,
        index: Int,
        contact: InvitationContactUi.AggregatedContact2,
        composer: c1.k_2,
        changed: Int,
    ): qk.f0_2 {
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
            val fillModifier = androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.d_2.a_2.m, 1.0f)
            composer.K(-840107769)
            // Mask 0x380 keeps bits 128, 256 and 512. Exactly 256 marks the contact as changed for
            // both handlers below.
            val contactBits = dirty and 0x380
            val clickInvalid = composer.k(activity) or (contactBits == 256)
            var onClick = composer.f()
            val empty = c1.k_2.a_2.a
            // The click handler is rebuilt when the activity changed, when the contact bits equal
            // 256, or when the slot is still empty. Otherwise the stored handler is reused.
            if (clickInvalid || onClick === empty) {
                onClick = cj.i0_2(3, activity, contact)
                composer.D(onClick)
            }
            val clickAction = onClick as el.a_2<qk.f0_2>
            composer.C()
            val rowModifier = androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.f_2.b(fillModifier, false, null, clickAction, 7),
                (composer.m(pf.f0_2.a) as pf.a0_2).a,
            )
            val verticalAlignment = o1.b_2.a_2.k
            val rowMeasurePolicy = c0.x1_2.b(c0.c_2.g, verticalAlignment, composer, 54)
            val rowHash = composer.E()
            val rowLocals = composer.A()
            val rowMaterialized = androidx.compose.ui.c_2.c(rowModifier, composer)
            val constructor = n2.e_2.a_2.b_5
            // Row node: clickable contact line
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
            }
            composer.u()
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = n2.e_2.a_2.f
            a4_2.a(composer, setMeasurePolicy, rowMeasurePolicy)
            val setLocals = n2.e_2.a_2.e_4
            a4_2.a(composer, setLocals, rowLocals)
            val setHash = n2.e_2.a_2.g
            if (composer.n() || composer.f() != rowHash) {
                dg.a_2.a(rowHash, composer, rowHash, setHash)
            }
            val setModifier = n2.e_2.a_2.d_4
            a4_2.a(composer, setModifier, rowMaterialized)
            // A weight must be above zero. With the constant 1.0 this check never throws.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // The column gets weight 1.0 with fill set, so it takes the row space the other
            // children leave.
            val weightElement = LayoutWeightElement(1.0f, true)
            val columnMeasurePolicy = c0.o_2.a(c0.c_2.c, o1.b_2.a_2.m, composer, 0)
            val columnHash = composer.E()
            val columnLocals = composer.A()
            val columnMaterialized = androidx.compose.ui.c_2.c(weightElement, composer)
            // Column node: name and contact chips
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
            }
            composer.u()
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            a4_2.a(composer, setMeasurePolicy, columnMeasurePolicy)
            a4_2.a(composer, setLocals, columnLocals)
            if (composer.n() || composer.f() != columnHash) {
                dg.a_2.a(columnHash, composer, columnHash, setHash)
            }
            a4_2.a(composer, setModifier, columnMaterialized)
            val name = contact.name
            // A null name shows as an empty line rather than being left out.
            ti_2.b(name ?: "", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            val baseContact = contact.contact
            val phone = rk.u_2.V(baseContact.phones)
            // No phone result means no phone chip. The email chip below follows the same rule.
            val phoneChip = if (phone != null) qf.p1_2(b.t0_2.e(phone), null, 6) else null
            val email = rk.u_2.V(baseContact.emails)
            qf.n1_2.b(
                null,
                yn.a_2.b(rk.n_2.w(arrayOf<qf.p1_2?>(phoneChip, if (email != null) qf.p1_2(b.t0_2.e(email), null, 6) else null))),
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
            val checkedAction = onCheckedChange as el.l_2<Boolean, qk.f0_2>
            composer.C()
            // The toggle shows contact.selected, and a new value goes to the handler cached above.
            f2_2.a(contact.selected, checkedAction, null, false, null, composer, 0, 60)
            composer.I()
            f7_2.a(null, 0.0f, 0L, composer, 0, 7)
        }
        return qk.f0_2.a
    }
}
