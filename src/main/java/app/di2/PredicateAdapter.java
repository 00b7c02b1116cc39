/*
 * Adapts a FormBuilderLambda to the raw java.util.function.Predicate interface. test invokes the
 * function on the value and unboxes its result; and, negate and or use Predicate's default
 * combinators.
 */
package app.di2;

import fr.syvator.app.PandaLabApp;

import app.braterel.FormBuilderLambda;

import java.util.function.Predicate;

// Predicate adapter.
public final class PredicateAdapter implements Predicate {

    public final FormBuilderLambda function;

    public PredicateAdapter(FormBuilderLambda function) {
        this.function = function;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object value) {
        int ignored = PandaLabApp.initState;
        // A null result throws NullPointerException on unboxing, and a non-Boolean result throws
        // ClassCastException.
        return (Boolean) function.invoke(value);
    }
}
