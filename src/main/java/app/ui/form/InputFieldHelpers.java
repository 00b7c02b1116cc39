/*
 * Static helpers that build strings, and that add an input field to a form group and return a
 * string resource.
 */
package app.ui.form;

import app.text.StringResource;

import io.github.brarotro.kotoseform.dsl.GroupBuilder;
import io.github.brarotro.kotoseform.fields.InputField;

public final class InputFieldHelpers {

    /**
     * For example, value 5 with prefix "(" and suffix ")" gives "(5)".
     */
    public static String concatWrapped(final int value, final String prefix, final String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * capacity only presizes the builder, so the result equals value. A negative capacity throws
     * NegativeArraySizeException.
     */
    public static String concatWithCapacity(final int capacity, final String value) {
        return new StringBuilder(capacity).append(value).toString();
    }

    public static StringResource addInputField(
            final GroupBuilder builder,
            final InputField field,
            final int valueResId
    ) {
        builder.unaryPlus(field);
        // The resource is built from valueResId alone, after the field has been added.
        return new StringResource(valueResId);
    }
}
