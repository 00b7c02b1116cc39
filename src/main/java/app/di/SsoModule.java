/*
 * Implements if_.c_2 and has one static factory that returns a ko.c_2. It builds it by passing
 * a2_2.a() and v0_2.a through uk.h_2.a_2.a_3.c and then e0_2.a.
 */
package app.di;

import app.prescription.documents.a2_2;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import fo.e0_2;
import fr.syvator.app.domain.entities.SsoActionResponse;
import app.storage.v0_2;

public final class SsoModule implements if_.c_2 {

    public static ko.c_2 createSsoSerializer() {
        PolymorphicJsonAdapterFactory<SsoActionResponse> responseFactory = SsoAdapters.actionResponseAdapter;
        return e0_2.a(uk.h_2.a_2.a_3.c(a2_2.a(), v0_2.a));
    }
}
