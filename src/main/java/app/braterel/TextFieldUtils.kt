/*
 * Gathers three unrelated text-field helpers that share no state: a check that this process holds
 * the network-state permission, a composable label look built from the theme, and a char copy that
 * unwraps a TextFieldCharSequence before copying.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.braterel;

import android.content.Context;

import androidx.compose.ui.text.font.FontStyle;

import io.github.brarotro.kotoseform.compose.FieldDefaults;
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.Typography;
import androidx.compose.material3.MaterialTheme

object TextFieldUtils {
    const val stable = 0
    var instance: TextFieldUtils? = null
    const val labelStable = 0
    const val networkStable = 0
    const val charsStable = 0

    fun hasNetworkStatePermission(context: Context): Boolean {
        io.sentry.util.Objects.requireNonNull(context, "The application context is required.");
        // A result of 0 is PackageManager.PERMISSION_GRANTED, checked for this process's own pid
        // and uid.
        return context.checkPermission("android.permission.ACCESS_NETWORK_STATE", android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    }

    @androidx.compose.runtime.Composable
    fun buildLabelFieldAppearance(): LabelFieldAppearance {
        val fieldDefaults = FieldDefaults
        // Copying bodyMedium keeps its size and weight and changes only the style to italic and
        // the alignment to centered.
        val labelFieldAppearance = fieldDefaults.labelFieldAppearance(layoutState = MaterialTheme.typography.bodyMedium.copy(fontStyle = FontStyle.Italic, textAlign = androidx.compose.ui.text.style.TextAlign.Center))
        return labelFieldAppearance;
    }

    // Copies chars [start, end) into the destination, unwrapping the backing text first.
    fun copyChars(charSequence: CharSequence, destination: CharArray, destinationOffset: Int, start: Int, end: Int) {
        var destinationOffset = destinationOffset
        var start = start
        // The wrapper is copied through its backing text with the same offsets and range.
        if (charSequence is androidx.compose.foundation.text.input.TextFieldCharSequence) {
            copyChars(charSequence.text, destination, destinationOffset, start, end);
            return;
        }
        // Copies end - start chars, so start 2, end 5 and offset 0 fill destination[0..2] with
        // chars 2, 3 and 4; when start is at or past end, nothing is copied.
        while (start < end) {
            destination[destinationOffset] = charSequence[start];
            start++;
            destinationOffset++;
        }
    }
}
