/*
 * Runtime-visible parameter annotation holding one required string value plus a boolean flag that
 * is false unless set.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamValue {
    boolean allowUnsafeNonAsciiValues() default false;

    String value();
}
