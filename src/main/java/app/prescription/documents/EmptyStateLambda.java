package app.prescription.documents;

/**
 * Each call passes a newly constructed c3.p0_2 to fo.h0_2.h.
 */
public final class EmptyStateLambda implements el.a_2 {
    @Override
    public final Object c() {
        return fo.h0_2.h(new c3.p0_2(6, 0L, ""), c1.y3_2.a);
    }
}
