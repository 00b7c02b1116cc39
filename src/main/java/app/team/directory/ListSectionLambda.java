/*
 * Replays ProfessionalInfoContent.TabPager with the stored form callbacks and item list, so
 * Compose can redraw the pager from the same inputs.
 */
package app.team.directory;

import form.FormCallback;

import functions.Function2;

import java.util.ArrayList;

import lang.Unit;

import app.util.CodecLogUtils;

import app.util2.Composer;

public final class ListSectionLambda implements Function2 {
    public final FormCallback callbacks;
    /**
     * The constructor stores the caller's list by reference, so changes made to it later are seen
     * when invoke runs.
     */
    public final ArrayList items;
    public final int changedFlags;

    public ListSectionLambda(FormCallback callbacks, ArrayList items, int changedFlags) {
        this.callbacks = callbacks;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Bit 0 is forced on: stored flags 0 give spreadBits(1), and stored 2 give spreadBits(3).
        int flags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        ProfessionalInfoContent.TabPager(this.callbacks, this.items, composer2, flags);
        return Unit.INSTANCE;
    }
}
