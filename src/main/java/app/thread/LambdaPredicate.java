/*
 * Wraps a MembersFormLambda as a java.util.function.Predicate. test calls the lambda, then casts
 * and unboxes its result, so a non-Boolean result throws ClassCastException and a null result
 * throws NullPointerException. and, negate and or only defer to the interface defaults.
 */
package app.thread;

import app.braterel.MembersFormLambda;


import java.util.function.Predicate;

public final class LambdaPredicate implements Predicate {
    public final MembersFormLambda function;

    public LambdaPredicate(MembersFormLambda function1) {
        this.function = function1;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        Object invoke = this.function.invoke(obj);
        return ((Boolean) invoke).booleanValue();
    }
}
