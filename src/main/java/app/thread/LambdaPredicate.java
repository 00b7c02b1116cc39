package app.thread;

import app.braterel.MembersFormLambda;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Adapts a MembersFormLambda to a Predicate. and, or and negate use the shared default
 * implementations.
 */
public final class LambdaPredicate implements Predicate {
    public final MembersFormLambda function;

    public LambdaPredicate(MembersFormLambda function1) {
        this.function = function1;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        Object invoke = this.function.invoke(obj);
        return ((Boolean) invoke).booleanValue();
    }
}
