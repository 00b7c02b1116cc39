package app.di;

import app.json.DefaultAdapters;
import app.json.FallbackEnumFactory;
import app.json.PairListJsonAdapter;
import app.json.SerializeNullsFactory;
import com.squareup.moshi.Types;
import fr.syvator.app.domain.entities.SsoActionResponse;
import java.util.List;
import kotlin.Pair;

public final class SsoSerializersFactory implements dagger.internal.Provider {

    /**
     * Registration order: the SSO adapters, then the pair-list adapter, then the null and enum
     * factories, and the built-in defaults last.
     */
    public static com.squareup.moshi.Moshi.a_2 buildSsoSerializers() {
        ue.a_2<SsoActionResponse> responseFactory = SsoAdapters.actionResponseAdapter;
        final var builder = new com.squareup.moshi.Moshi.a_2();

        builder.c(SsoAdapters.actionResponseAdapter);
        builder.c(SsoAdapters.providerAdapter);

        // Adapter for lists of String/Integer pairs
        final var mapType = Types.newParameterizedType(
            List.class,
            Types.newParameterizedType(Pair.class, String.class, Integer.class)
        );
        // This entry covers only the exact List<Pair<String, Integer>> type. Pairs with other type
        // arguments need their own entry.
        builder.b(mapType, PairListJsonAdapter.instance);

        builder.c(SerializeNullsFactory.instance);
        builder.c(FallbackEnumFactory.instance);
        DefaultAdapters.addAdapters(builder, DefaultAdapters.builtInAdapters);

        return builder;
    }
}
