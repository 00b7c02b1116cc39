package pelbevan.ui;

import android.net.Uri;

import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionType;

import java.util.Set;

/**
 * Callback that hands the URI from uriSource, when present, to uriConsumer and then clears the
 * loading flag.
 */
public final class UriConsumerAction implements el.a_2 {
    public final el.a_2 uriSource;
    public final c.j_2 uriConsumer;
    public final c1.p1_2 loading;

    public UriConsumerAction(el.a_2 uriSource, c.j_2 uriConsumer, c1.p1_2 loading) {
        this.uriSource = uriSource;
        this.uriConsumer = uriConsumer;
        this.loading = loading;
    }

    @Override
    public final Object c() {
        Uri uri = (Uri)this.uriSource.c();
        // A null URI only skips the consumer; loading is still set to false below.
        if (uri != null) {
            this.uriConsumer.a(uri);
        }
        Set<PelbeVanActionType> actionTypes = PelbeVanComposables.actionTypes;
        this.loading.setValue(Boolean.valueOf(false));
        return qk.f0_2.a;
    }
}
