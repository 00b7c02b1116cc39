/*
 * Assembles a Moshi.Builder for SSO JSON. It adds the two SsoAdapters factories, an adapter for
 * List<Pair<String, Integer>>, the null-serializing and fallback-enum factories, and then the
 * default adapters. The builder is returned unbuilt, so callers can still add adapters before
 * build(), and the Provider get() delegates to it.
 */
package app.di;

import app.json.DefaultAdaptersKt;
import app.json.FallbackEnumFactory;
import app.json.PairListJsonAdapter;
import app.json.SerializeNullsFactory;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import fr.syvator.app.domain.entities.SsoActionResponse;
import java.util.List;
import kotlin.Pair;

public final class SsoSerializersFactory implements dagger.internal.Provider {

    public static Moshi.Builder buildSsoSerializers() {
        PolymorphicJsonAdapterFactory<SsoActionResponse> responseFactory = SsoAdapters.actionResponseAdapter;
        final var builder = new Moshi.Builder();

        // Moshi consults adapters in the order they are added, so these SSO factories are tried
        // before the generic factories registered below.
        builder.add(SsoAdapters.actionResponseAdapter);
        builder.add(SsoAdapters.providerAdapter);

        // Adapter for lists of String/Integer pairs
        final var mapType = Types.newParameterizedType(
            List.class,
            Types.newParameterizedType(Pair.class, String.class, Integer.class)
        );
        // This adapter matches this exact parameterized type only; other List or Pair types fall
        // through to the later factories.
        builder.add(mapType, PairListJsonAdapter.INSTANCE);

        builder.add(SerializeNullsFactory.INSTANCE);
        builder.add(FallbackEnumFactory.INSTANCE);
        DefaultAdaptersKt.addAdapters(builder, DefaultAdaptersKt.builtInAdapters);

        return builder;
    }

    /** As a provider, it hands out a new builder each time. */
    @Override
    public Object get() {
        return buildSsoSerializers();
    }
}
