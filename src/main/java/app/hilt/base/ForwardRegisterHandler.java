/*
 * Turns a register contract result into navigation on the host, and through d copies a start time
 * into a counter on the host when that counter is still zero. The one host field is cast to
 * BaseActivity in b and to j1_2 in d, so the host passed in must have the type that the called
 * method expects, or the cast throws.
 */
package app.hilt.base;

import app.forms2.RegisterContractOutput;
import app.navigation2.Destination;
import fr.syvator.app.domain.entities.ForwardRegisterPayload;

import io.sentry.android.core.j1_2;
import io.sentry.h3_2;
import io.sentry.s0_2;
import io.sentry.x5_2;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Opens the next screen once the register contract returns, and records the start
 * time of the current entry when none was stored yet.
 */
public final class ForwardRegisterHandler implements e.b_2, h3_2 {

    public final Object host;

    public ForwardRegisterHandler(Object host) {
        this.host = host;
    }

    @Override
    public void b(Object o) {
        RegisterContractOutput result = (RegisterContractOutput) o;
        int defaultFlag = BaseActivity.DEFAULT_FLAG;
        // A null result ends the call with no navigation.
        if (result == null) return;

        ForwardRegisterPayload payload = null;
        // The payload is built only when both email and ssoProvider are set; otherwise JoinTeam
        // receives null in its place.
        if (result.email != null && result.ssoProvider != null) {
            payload = new ForwardRegisterPayload(result.email, result.ssoProvider);
        }

        BaseActivity activity = (BaseActivity) host;
        // authSyncExternalAuth chooses AuthSync; only the JoinTeam branch carries the email, the
        // default password and the payload.
        if (result.authSyncExternalAuth) {
            // AuthSync destination
            activity.getRouter().navigateTo(new Destination.AuthSync(
                    null, null, 0x7));
        } else {
            // JoinTeam destination
            activity.getRouter().navigateTo(new Destination.JoinTeam(
                    result.email,
                    result.defaultPassword,
                    null,
                    payload,
                    0x2a));
        }
    }

    @Override
    public void d(s0_2 scope) {
        AtomicLong timestamp = ((j1_2) this.host).m;
        // Only a zero counter is filled, so a value stored earlier is kept; a null from scope.o()
        // or a null m leaves it at zero.
        if (timestamp.get() == 0L) {
            x5_2 current = scope.o();
            if (current != null) {
                Date started = current.m;
                if (started != null) {
                    // The milliseconds are read from a clone, so current.m itself is not touched.
                    timestamp.set(((Date) started.clone()).getTime());
                }
            }
        }
    }
}
