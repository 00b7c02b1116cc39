/*
 * Holds one composable block for a poll details line: the chat_poll_display_details text with
 * layout weight 1, followed by a vector icon. The icon's path is assembled on first use and kept
 * in w0.w_2.a for later runs. The block either takes the early branch or runs the full sequence of
 * k_ calls in order. That sequence starts with k_.u() after the type check and ends with k_.I(),
 * and the text and icon are emitted between those two calls.
 */
package app.chat

import androidx.compose.foundation.layout.LayoutWeightElement
import z0.ti_2

object PollDetailsComposables {

    val pollDetailsContent = k1.a_2(18162603, false, { k_: c1.k_2, changed: Int ->
        if ((changed and 3) == 2 && k_.v()) {
            k_.x()
        } else {
            val i = androidx.compose.ui.d_2.a_2.m
            val d_1 = androidx.compose.foundation.layout.g_2.d(i, 1f)
            // f is 8f and feeds both this modifier chain and the second argument of f_2.j for the
            // text modifier below, so changing it moves both.
            val f = 8f
            val d_ = androidx.compose.foundation.layout.g_2.e(androidx.compose.foundation.layout.f_2.f(d_1, f), 32f)
            val alignment = o1.b_2.a_2.k
            val columnScope = c0.x1_2.b(c0.c_2.a, alignment, k_, 48)
            val i1 = k_.E()
            val b_2 = k_.A()
            val d_3 = androidx.compose.ui.c_2.c(d_, k_)
            val b_5 = n2.e_2.a_2.b_5
            // Everything after this check requires k_.w() to be a c1.e_2; otherwise va.a_2.c() is
            // called and a NullPointerException is thrown.
            if (k_.w() !is c1.e_2) {
                va.a_2.c()
                throw NullPointerException()
            }
            k_.u()
            // The result of k_.n() picks between k_.y(b_5) and k_.B(), and the same call also
            // forces the dg.a_2.a step below.
            if (k_.n()) {
                k_.y(b_5)
            } else {
                k_.B()
            }
            c1.a4_2.a(k_, n2.e_2.a_2.f, columnScope)
            c1.a4_2.a(k_, n2.e_2.a_2.e_4, b_2)
            val g = n2.e_2.a_2.g
            // dg.a_2.a runs when k_.n() is true or when k_.f() differs from i1, the value read
            // earlier from k_.E().
            if (k_.n() || k_.f() != i1) {
                dg.a_2.a(i1, k_, i1, g)
            }
            c1.a4_2.a(k_, n2.e_2.a_2.d_4, d_3)
            // The label's modifier starts from the same base i with 8f as its first value, then
            // gets weight 1 with fill set through LayoutWeightElement.
            val s = app.chan.form.StringResources.stringOf(k_, fr.syvator.app.R.string.chat_poll_display_details)
            val d_4 = androidx.compose.foundation.layout.f_2.j(i, f, 0f, 0f, 0f, 14)
            if (1f <= 0f) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            ti_2.b(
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
            var a1: b2.d_2? = w0.w_2.a
            // Only the first run reaches the path building; later runs find w0.w_2.a already set
            // and go straight to drawing.
            if (a1 == null) {
                val a_ = b2.d_2.a_2(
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
                val a2 = b2.n_2.a
                val v2_ = v1.v2_2(v1.r0_2.b)
                val e_ = b2.e_2()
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
                // The path from e_.a, v2_ built from v1.r0_2.b, and the fixed numbers go into a_,
                // and a_.b() then yields the value stored in w0.w_2.a.
                b2.d_2.a_2.a(a_, e_.a, v2_, 1.0f, 2, 1.0f)
                a1 = a_.b()
                w0.w_2.a = a1
            }
            // The icon is emitted after the text, so it comes after it in the container.
            z0.k8_2.b(a1, null, null, 0L, k_, 48, 12)
            k_.I()
        }
        Unit
    })

}
