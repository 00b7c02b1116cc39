package app.forms;

import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareSearchViewModel;

public final class ValueSupplier implements el.a_2 {

    public final int type;

    public final Object target;

    public ValueSupplier(final int type, final Object o) {
        super();
        this.type = type;
        this.target = o;
    }

    @Override
    public final Object c() {
        // Type 0 needs a VideoConferencingShareSearchViewModel target and returns the current
        // listState value. Other types call the target as el.a_2, drop its result and return
        // qk.f0_2.a.
        switch (type) {
            case 0: return ((VideoConferencingShareSearchViewModel) this.target).listState.getValue();
            default:
                ((el.a_2) this.target).c();
                return qk.f0_2.a;
        }
    }
}
