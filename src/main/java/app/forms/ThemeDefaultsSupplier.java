/*
 * Zero-argument supplier whose result depends on type: 0 gives a new boolean state holding false,
 * 1 gives a new ObjectSerializer for the HomeRoute.INSTANCE singleton, and any other value gives
 * the default Paddings.
 */
package app.forms;

import io.github.brarotro.kotoseform.compose.Paddings;
import io.github.brarotro.kotoseform.compose.ThemeKt;

import java.lang.annotation.Annotation;

import app.forms2.HomeRoute;

public final class ThemeDefaultsSupplier implements kotlin.jvm.functions.Function0 {

    public final int type;

    public ThemeDefaultsSupplier(final int type) {
        super();
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            // A new serializer is built on every call, with the given serial name and an empty
            // annotation array.
            case 1: return new kotlinx.serialization.internal.ObjectSerializer<>(
                "fr.syvator.app.ui.register.RegisterRoute.Home",
                HomeRoute.INSTANCE,
                new Annotation[0]
            );
            default: {
                // Reading the field makes sure ThemeKt is initialized.
                final androidx.compose.runtime.ProvidableCompositionLocal themeLocal = ThemeKt.getLocalKotosePaddings();
                return Paddings.Companion.getDefault();
            }
        }
    }

}
