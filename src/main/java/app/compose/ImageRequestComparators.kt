/*
 * Provides one shared comparator. It treats two h_2 values as equal by a fixed set of their fields
 * and hashes those values consistently with that set. Any other pair falls back to ordinary equals
 * and hashCode.
 */
package app.compose

import java.util.Arrays
import k9.h_2

object ImageRequestComparators {

    @JvmField
    val COMPARATOR = RequestComparator()

    class RequestComparator : ContentComparator {

        override fun isEqual(first: Any?, second: Any?): Boolean {
            // Identical references, including two nulls, are equal without further checks.
            if (first === second) return true

            if (first !is h_2 ||
                second !is h_2
            ) {
                // When either side is not an h_2, ordinary equality decides, so a null paired with
                // an h_2 gives false.
                return first == second
            }

            // Fields d, n, o, p, w and e compare by reference, so equal but distinct instances in
            // those fields make the pair unequal; the other fields use equals.
            return first.a == second.a &&
                first.b == second.b &&
                first.d === second.d &&
                first.f == second.f &&
                first.h == second.h &&
                first.j == second.j &&
                first.k == second.k &&
                first.l == second.l &&
                first.m == second.m &&
                first.n === second.n &&
                first.o === second.o &&
                first.p === second.p &&
                first.v == second.v &&
                first.w === second.w &&
                first.e === second.e &&
                first.x == second.x
        }

        override fun hashOf(value: Any?): Int {
            if (value !is h_2) {
                // Null hashes to 0.
                return value?.hashCode() ?: 0
            }

            // The fields are folded in the same order that isEqual checks them, with a multiplier
            // between steps. The factors 961 and 923521 are 31 squared and 31 to the fourth power.
            var result = value.a.hashCode() * 31
            result = (value.b.hashCode() + result) * 923521
            result = (value.d.hashCode() + result) * 961
            result = (value.f.hashCode() + result) * 31

            result = (Arrays.hashCode(value.h.m) + result) * 31
            result = (value.j.hashCode() + result) * 31
            result = (value.k.hashCode() + result) * 31
            result = (value.l.hashCode() + result) * 31
            result = (value.m.hashCode() + result) * 31
            result = (value.n.hashCode() + result) * 31
            result = (value.o.hashCode() + result) * 31
            result = (value.p.hashCode() + result) * 31
            result = (value.v.hashCode() + result) * 31
            result = (value.w.hashCode() + result) * 31

            result = (value.e.hashCode() + result) * 31
            return value.x.m.hashCode() + result
        }
    }
}
