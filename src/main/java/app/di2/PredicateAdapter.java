package app.di2;

import fr.syvator.app.PandaLabApp;

import app.braterel.FormBuilderLambda;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

// Predicate adapter.
public final class PredicateAdapter implements Predicate {

    public final FormBuilderLambda function;

    public PredicateAdapter(FormBuilderLambda function) {
        this.function = function;
    }

    /**
     * and, negate and or pass this adapter as the receiver, so combined predicates still call
     * test() below.
     */
    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object value) {
        int ignored = PandaLabApp.initState;
        return (Boolean) function.invoke(value);
    }
}
