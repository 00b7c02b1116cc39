/*
 * Mapper passed by PhoneFieldLayoutPolicy.a; a non-Int p2 throws ClassCastException.
 */
package app.form.lambdas

class IntrinsicWidthMapper : el.p_2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (p1 as l2.m_2).Y(p2 as Int)
    }
}
