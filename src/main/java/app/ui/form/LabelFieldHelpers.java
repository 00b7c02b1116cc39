/*
 * Static helpers that mix an instant's hash into an int, and that add a label field to a form
 * group and return a string resource.
 */
package app.ui.form;

import app.text.StringResource;

import io.github.brarotro.kotoseform.dsl.GroupBuilder;
import io.github.brarotro.kotoseform.fields.LabelField;

import java.time.Instant;

public final class LabelFieldHelpers {

    public static int combineHash(final int visibilityHash, final int multiplier, final Instant currentInstant) {
        // For example, instant hash 10, visibilityHash 3 and multiplier 31 give (10 + 3) * 31 =
        // 403. Overflow wraps silently, and a null instant throws NullPointerException.
        return (currentInstant.hashCode() + visibilityHash) * multiplier;
    }

    public static StringResource addLabelField(
            final GroupBuilder builder,
            final LabelField field,
            final int valueResId
    ) {
        builder.unaryPlus(field);
        return new StringResource(valueResId);
    }
}
