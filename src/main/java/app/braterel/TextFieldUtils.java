package app.braterel;

import android.content.Context;

import b3.y_2;

import io.github.brarotro.kotoseform.compose.FieldDefaults;
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

public final class TextFieldUtils {
    public static final int stable = 0;
    public static TextFieldUtils instance;
    public static final int labelStable = 0;
    public static final int networkStable = 0;
    public static final int charsStable = 0;

    /**
     * True only when ACCESS_NETWORK_STATE is granted to this process and uid; checkPermission
     * returns 0 for granted.
     */
    public static boolean hasNetworkStatePermission(Context context) {
        bl.a_2.i("The application context is required.", context);
        return context.checkPermission("android.permission.ACCESS_NETWORK_STATE", android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    }

    public static final LabelFieldAppearance buildLabelFieldAppearance(androidx.compose.runtime.Composer composer) {
        composer.K(-984538701);
        FieldDefaults fieldDefaults = FieldDefaults.INSTANCE;
        LabelFieldAppearance labelFieldAppearance = fieldDefaults.labelFieldAppearance(null, TextStyle.a(((Typography) composer.m(TypographyKt.LocalTypography)).k, 0L, 0L, null, new y_2(1), null, 0L, 3, 0L, null, null, 0, 16744439), composer, FieldDefaults.$stable << 6, 1);
        composer.C();
        return labelFieldAppearance;
    }

    // Copies chars [start, end) into the destination, unwrapping the backing text first.
    public static final void copyChars(CharSequence charSequence, char[] destination, int destinationOffset, int start, int end) {
        // Indices are passed through unchanged, so start and end apply to the wrapped text.
        if (charSequence instanceof m0.f_2) {
            copyChars(((m0.f_2) charSequence).m, destination, destinationOffset, start, end);
            return;
        }
        // There is no bounds check. start >= end copies nothing. The destination must hold end -
        // start chars from destinationOffset; for example, start 2 and end 5 write 3 chars.
        while (start < end) {
            destination[destinationOffset] = charSequence.charAt(start);
            start++;
            destinationOffset++;
        }
    }
}
