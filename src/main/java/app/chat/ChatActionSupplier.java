/*
 * A no-argument callback whose work depends on the kind code fixed at construction, with the two
 * captured objects cast to different types in each branch. Kind 0 passes the captured message's id
 * to a one-argument callback. Kind 1 opens an attachment picker and routes its results to a view
 * model. Any other kind builds and returns a serializer.
 */
package app.chat;

import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel;
import app.serial.SerializerFactory;
import app.serial.SerializersKt;
import app.serial.ValueDescriptor;
import app.ui.actions.SettingsFormLambda;
import app.ui.settings.SettingsOwner;
import app.ui.actions.FieldSetupFunction;
import module.ChanFormLambda;
import app.ui.attachment.AttachmentPickerFragment;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatActionSupplier implements Function0 {
    /**
     * Branch selector for invoke. The caller must pair each kind with objects of the types that
     * branch casts to, or invoke throws ClassCastException.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object $onMessageTypeSelected;
    public final /* synthetic */ Object $this_toChatMessageCallback;

    public /* synthetic */ ChatActionSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.$onMessageTypeSelected = obj;
        this.$this_toChatMessageCallback = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a ChatMessage as the second object and a Function1 as the first;
                // the callback receives only the id.
                String id = ((ChatMessage) this.$this_toChatMessageCallback).getId();
                ((Function1) this.$onMessageTypeSelected).invoke(id);
                return Unit.INSTANCE;
            case 1:
                FragmentHost fragmentHost = (HostActivity) this.$onMessageTypeSelected;
                // A null host skips the picker but still returns Unit.
                if (fragmentHost != null) {
                    AttachmentPickerFragment attachmentPickerFragment = AttachmentPickerFragment.Builder.ALL.build();
                    // The fragment's own toString value is used as its tag.
                    attachmentPickerFragment.show(fragmentHost.getFragmentManager(), attachmentPickerFragment.toString());
                    SharedFilesDetailsViewModel sharedFilesDetailsViewModel = (SharedFilesDetailsViewModel) this.$this_toChatMessageCallback;
                    // All three result callbacks share one view model, so a captured photo, picked
                    // media and a picked document all end up there.
                    attachmentPickerFragment.onPhotoCaptured = new SearchFilterPackage(2, sharedFilesDetailsViewModel);
                    attachmentPickerFragment.onMediaPicked = new FieldSetupFunction(3, sharedFilesDetailsViewModel);
                    attachmentPickerFragment.onDocumentPicked = new ChanFormLambda(2, sharedFilesDetailsViewModel);
                }
                return Unit.INSTANCE;
            default:
                // Only this branch returns something other than Unit. The first object is the
                // name, no element descriptors are given, and the owner is wrapped in a form
                // lambda built with code 7.
                return SerializersKt.serializer((String) this.$onMessageTypeSelected, SerializerFactory.DefaultSerializer.INSTANCE, new ValueDescriptor[0], new SettingsFormLambda(7, (SettingsOwner) this.$this_toChatMessageCallback));
        }
    }
}
