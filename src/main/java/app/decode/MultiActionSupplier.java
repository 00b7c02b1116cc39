/*
 * Dispatches on switchId to one of nine actions, each case casting the shared target to its own
 * type. The actions are: decoding a GIF into a movie drawable; toggling a boolean state; building
 * a prescription label; navigating to chat details; building a contact form; finishing the share
 * screen; calling y; sending a forgot-PIN event; and showing the profession step. The whole body
 * is wrapped so that any Throwable, checked ones included, is rethrown unchanged through
 * rethrowUnchecked.
 */
package app.decode;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.Build;

import app.forms.ContactInfoFormHandler;
import app.navigation.ChatNavigator;

import app.decode.h_2;
import app.decode.q_2;
import app.decode.t_2;

import fr.syvator.app.domain.entities.prescription.PrescriptionItem;
import fr.syvator.app.ui.chat.ChatFragment;
import fr.syvator.app.ui.chat.ChatMessageReminderFragment;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import fr.syvator.app.ui.lock.UnlockEvent;
import fr.syvator.app.ui.share.ShareActivity;
import fr.syvator.app.ui.team.profession.ProfessionViewModel;

import io.github.brarotro.kotoseform.dsl.FormDslKt;

import java.util.List;

public final class MultiActionSupplier implements el.a_2 {
    public final int switchId;
    public final Object target;

    public MultiActionSupplier(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object c() {
        try {
            switch (switchId) {
                case 0:
                    t_2 gifRequest = (t_2) this.target;
                    lp.g0_2 source = di.f_2.c(new q_2(gifRequest.a.k()));
                    Movie movie;
                    try {
                        // If decoding throws, the source is closed through bl.a_2.b along with the
                        // exception, and the exception is then rethrown; on success it is closed
                        // just below.
                        movie = Movie.decodeStream(source.B0());
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            bl.a_2.b(source, e);
                        }
                    }
                    source.close();
                    // A null movie, or one with a zero or negative width or height, is rejected as
                    // a failed decode.
                    if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                        throw new IllegalStateException("Failed to decode GIF.");
                    }
                    // An opaque movie with b.g set gets RGB_565. Otherwise, on API 26 and up, a
                    // HARDWARE request becomes ARGB_8888, and any other request is kept. For
                    // example, a non-opaque GIF asking for HARDWARE on API 30 gets ARGB_8888,
                    // while one asking for ARGB_8888 keeps it.
                    Bitmap.Config config = (movie.isOpaque() && gifRequest.b.g) ? Bitmap.Config.RGB_565 : (Build.VERSION.SDK_INT < 26 || gifRequest.b.b != Bitmap.Config.HARDWARE) ? gifRequest.b.b : Bitmap.Config.ARGB_8888;
                    d9.c_2 movieDrawable = new d9.c_2(movie, config, gifRequest.b.e);
                    k9.m_2 parameters = gifRequest.b.l;
                    parameters.m.get("coil#repeat_count");
                    movieDrawable.C = -1;
                    parameters.m.get("coil#animation_start_callback");
                    parameters.m.get("coil#animation_end_callback");
                    parameters.m.get("coil#animated_transformation");
                    movieDrawable.D = null;
                    movieDrawable.E = n9.a_2.UNCHANGED;
                    movieDrawable.F = false;
                    // Redraws the drawable after its fields have been set.
                    movieDrawable.invalidateSelf();
                    return new h_2(movieDrawable, false);
                case 1:
                    c1.p1_2 mutableState = (c1.p1_2) this.target;
                    // Flips the stored boolean; a non-Boolean value throws ClassCastException.
                    mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                    return qk.f0_2.a;
                case 2:
                    return PrescriptionItem.buildLabel((PrescriptionItem) this.target);
                case 3:
                    ParentFragmentRequestKeys parentFragmentRequestKeys = ChatFragment.REQUEST_KEYS;
                    List<Integer> chatDestinationIds = ChatNavigator.chatDestinationIds;
                    // Navigates from the fragment to the details screen for the chat identified by
                    // its view model's store key.
                    ChatNavigator.navigateToChatDetails(b8.n_2.a((ChatFragment) this.target), ((ChatFragment) this.target).getViewModel().storeKey);
                    return qk.f0_2.a;
                case 4:
                    return FormDslKt.form(new ContactInfoFormHandler(5, (ChatMessageReminderFragment) this.target));
                case 5:
                    ((ShareActivity) this.target).finish();
                    return qk.f0_2.a;
                case 6:
                    ((b8.v0_2) this.target).y();
                    return qk.f0_2.a;
                case 7:
                    ((el.l_2) this.target).invoke(UnlockEvent.ForgotPinCode.INSTANCE);
                    return qk.f0_2.a;
                default:
                    ((ProfessionViewModel) this.target).showProfessionStep();
                    return qk.f0_2.a;
            }
        } catch (Throwable thrown) {
            // The helper always throws and never returns; the throw keyword only tells the
            // compiler that this path ends.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure, the cast does nothing at run time, so the original throwable
        // propagates unchanged while T is inferred as an unchecked type at the call site.
        throw (T) thrown;
    }
}
