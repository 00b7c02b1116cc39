/*
 * Mapper passed by PhoneFieldLayoutPolicy.c; a non-Int p2 throws ClassCastException.
 */
package app.form.lambdas

class IntrinsicSizeMapper : el.p_2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (p1 as l2.m_2).B(p2 as Int)
    }
}
