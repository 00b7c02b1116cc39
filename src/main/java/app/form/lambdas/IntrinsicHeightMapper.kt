/*
 * Mapper passed by PhoneFieldLayoutPolicy.e; a non-Int p2 throws ClassCastException.
 */
package app.form.lambdas

class IntrinsicHeightMapper : el.p_2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (p1 as l2.m_2).p(p2 as Int)
    }
}
