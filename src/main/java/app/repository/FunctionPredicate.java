/*
 * Lets code that takes a Predicate test values through a FormLambda.
 */
package app.repository;

import app.support.FormLambda;

import java.util.function.Predicate;

/**
 * A predicate that delegates to a FormLambda.
 */
public final class FunctionPredicate<T> implements Predicate<T> {

    public final FormLambda delegate;

    public FunctionPredicate(FormLambda delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean test(T t) {
        // The result is cast and unboxed, so a null or non-Boolean result throws instead of
        // yielding false.
        return (Boolean) delegate.invoke(t);
    }

}
