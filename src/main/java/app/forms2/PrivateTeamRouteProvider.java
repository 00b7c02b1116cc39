/*
 * Factory that switches on index. Index 0 returns a new serializer for the PrivateTeam route
 * object, index 1 returns fresh Compose state holding an empty text field value, and any other
 * index returns Unit.
 */
package app.forms2;

import java.lang.annotation.Annotation;

import app.ui.chat.TextFieldValues;

public final class PrivateTeamRouteProvider implements kotlin.jvm.functions.Function0 {
    public final int index;

    public PrivateTeamRouteProvider(int index) { this.index = index; }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return new kotlinx.serialization.internal.ObjectSerializer<PrivateTeam>(
                    "fr.syvator.app.ui.register.RegisterRoute.PrivateTeam", PrivateTeam.INSTANCE, new Annotation[0]);
            // structuralEqualityPolicy means that writing a value equal to the current one does
            // not count as a change.
            case 1: return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(TextFieldValues.textFieldValue(""), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default: return kotlin.Unit.INSTANCE;
        }
    }
}
