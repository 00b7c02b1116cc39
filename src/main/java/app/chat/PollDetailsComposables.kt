package app.chat

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.TextKt

object PollDetailsComposables {

    val pollDetailsContent = androidx.compose.runtime.internal.ComposableLambdaImpl(18162603, false, { k_: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 3) == 2 && k_.v()) {
            k_.x()
        } else {
            val i = androidx.compose.ui.Modifier.Companion
            val d_1 = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(i, 1f)
            // This 8f is shared by the outer modifier and the text's modifier at d_4, so changing
            // it moves both together.
            val f = 8f
            val d_ = androidx.compose.foundation.layout.SizeKt.e(androidx.compose.foundation.layout.PaddingKt.padding(d_1, f), 32f)
            val alignment = androidx.compose.ui.Alignment.Companion.CenterVertically
            val columnScope = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, alignment, k_, 48)
            val i1 = k_.E()
            val b_2 = k_.A()
            val d_3 = androidx.compose.ui.materializeModifier(d_, k_)
            val b_5 = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            // k_.w() must be a androidx.compose.runtime.Applier. Any other value ends in androidx.compose.runtime.invalidApplier() followed by a
            // NullPointerException, before any node is emitted.
            if (k_.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
                throw NullPointerException()
            }
            k_.u()
            // Only the choice between k_.y(b_5) and k_.B() depends on k_.n(). The androidx.compose.runtime.Updater.set calls
            // that follow run in both cases.
            if (k_.n()) {
                k_.y(b_5)
            } else {
                k_.B()
            }
            androidx.compose.runtime.Updater.set(k_, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, columnScope)
            androidx.compose.runtime.Updater.set(k_, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, b_2)
            val g = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // dg.a_2.a runs when k_.n() holds, or when the stored value no longer equals i1 read
            // at the start.
            if (k_.n() || k_.f() != i1) {
                dg.a_2.a(i1, k_, i1, g)
            }
            androidx.compose.runtime.Updater.set(k_, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, d_3)
            val s = app.chan.form.StringResources.stringOf(k_, fr.syvator.app.R.string.chat_poll_display_details)
            val d_4 = androidx.compose.foundation.layout.PaddingKt.padding$default(i, f, 0f, 0f, 0f, 14)
            // A weight must be greater than zero, as the thrown message states. The same 1f is
            // passed to LayoutWeightElement below.
            if (1f <= 0f) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            TextKt.Text(
         s,
         d_4.J(
               LayoutWeightElement(
                     1f,
                     true
               )
         ),
         0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
                 0, null, k_, 0, 0, 131068
      )
            // Outlined.Poll icon, built once and cached
            var a1: androidx.compose.ui.graphics.vector.ImageVector? = androidx.compose.material.icons.outlined.PollKt.a
            if (a1 == null) {
                val a_ = androidx.compose.ui.graphics.vector.ImageVector.Builder(
                        "Outlined.Poll",
                        24.0f,
                        24.0f,
                        24.0f,
                        24.0f,
                        0L,
                        0,
                        false,
                        96
                )
                val a2 = androidx.compose.ui.graphics.vector.DefaultFillType
                val v2_ = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                val e_ = androidx.compose.ui.graphics.vector.PathBuilder()
                e_.h(19.0f, 3.0f)
                e_.f(5.0f, 3.0f)
                e_.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                e_.m(14.0f)
                e_.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                e_.e(14.0f)
                e_.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                e_.f(21.0f, 5.0f)
                e_.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                e_.a()
                e_.h(19.0f, 19.0f)
                e_.f(5.0f, 19.0f)
                e_.f(5.0f, 5.0f)
                e_.e(14.0f)
                e_.m(14.0f)
                e_.a()
                e_.h(7.0f, 10.0f)
                e_.e(2.0f)
                e_.m(7.0f)
                e_.f(7.0f, 17.0f)
                e_.a()
                e_.h(11.0f, 7.0f)
                e_.e(2.0f)
                e_.m(10.0f)
                e_.e(-2.0f)
                e_.a()
                e_.h(15.0f, 13.0f)
                e_.e(2.0f)
                e_.m(4.0f)
                e_.e(-2.0f)
                e_.a()
                androidx.compose.ui.graphics.vector.ImageVector.Builder.a(a_, e_.a, v2_, 1.0f, 2, 1.0f)
                // Storing the result in androidx.compose.material.icons.outlined.PollKt.a means later compositions skip all the path
                // building above.
                a1 = a_.b()
                androidx.compose.material.icons.outlined.PollKt.a = a1
            }
            androidx.compose.material3.IconKt.Icon(a1, null, null, 0L, k_, 48, 12)
            k_.I()
        }
        Unit
    })

}
