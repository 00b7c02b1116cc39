package app.forms;

import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareSearchViewModel;

public final class ValueSupplier implements kotlin.jvm.functions.Function0 {

    public final int type;

    public final Object target;

    public ValueSupplier(final int type, final Object o) {
        super();
        this.type = type;
        this.target = o;
    }

    @Override
    public final Object invoke() {
        // Type 0 needs a VideoConferencingShareSearchViewModel target and returns the current
        // listState value. Other types call the target as kotlin.jvm.functions.Function0, drop its result and return
        // kotlin.Unit.INSTANCE.
        switch (type) {
            case 0: return ((VideoConferencingShareSearchViewModel) this.target).getListState().getValue();
            default:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
