/*
 * Runtime-visible method annotation carrying a required array of string values plus a boolean
 * flag, allowUnsafeNonAsciiValues, that defaults to false.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodValues {
    boolean allowUnsafeNonAsciiValues() default false;

    String[] value();
}
