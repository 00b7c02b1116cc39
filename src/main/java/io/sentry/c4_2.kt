/*
 * Holds two untyped fields whose meaning depends on the constructor used: a class finder with a
 * resolver, or a header with a list of items. The lookup in a casts those fields back, so it works
 * only on instances built with the finder and resolver constructor.
 */
package io.sentry

class c4_2 : gn.i {

    @JvmField
    val a: Any

    @JvmField
    val b: Any

    constructor(resolver: mm.j_2, classFinder: zl.e_2) {
        this.a = classFinder
        this.b = resolver
    }

    constructor(header: d4_2, items: ArrayList<*>) {
        bl.a_2.i("SentryEnvelopeHeader is required.", header)
        this.a = header
        this.b = items
    }

    /**
     * Builds the header from the id and version with a null third argument, and wraps the single
     * item in a one-element list.
     */
    constructor(sentryId: io.sentry.protocol.r_2, sdkVersion: io.sentry.protocol.o_2?, item: w4_2) {
        this.a = d4_2(sentryId, sdkVersion, null)
        val items = ArrayList<w4_2>(1)
        items.add(item)
        this.b = items
    }

    override fun a(classId: tm.b_2): gn.h_2? {
        val wrapper = b as mm.j_2
        val version = f8.g_2.d(wrapper.c().c)
        // Returns null when the finder locates nothing for the class id and version.
        val found = mm.p_2.a(a as zl.e_2, classId, version) ?: return null
        am.d_2.a((found as zl.d_2).a).equals(classId)
        return wrapper.f(found)
    }
}
