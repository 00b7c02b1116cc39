/*
 * Runtime-visible parameter annotation with no value element, only a boolean flag that is false
 * whenever a use omits it.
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
public @interface ParamUnsafeValues {
    boolean allowUnsafeNonAsciiValues() default false;
}
