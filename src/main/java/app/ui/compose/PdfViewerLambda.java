/*
 * Stores the arguments of one of two composable calls in five untyped fields and repeats that call
 * when invoked with a Composer. Each constructor fixes kind. The PdfViewerActivity constructor
 * sets 1 and stores the activity, the padding, two selection states and a snackbar event. The
 * titled card constructor sets 0 and stores a title, a modifier, two composable lambdas and a
 * click callback. invoke casts the fields back to the types of the matching constructor, so first
 * through fifth only make sense together with kind.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui2.PlSnackbarEvent;
import androidx.compose.foundation.layout.PaddingValues;
import fr.syvator.app.ui.media.documents.DocumentViewModel;
import fr.syvator.app.ui.media.pdf.PdfViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind=0: titled card content, kind=1: PdfViewerActivity content.
 */
public final class PdfViewerLambda implements Function2 {

    /**
     * 0 comes from the titled card constructor and 1 from the PdfViewerActivity one; any value
     * other than 0 takes the PdfContent path.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * The PdfViewerActivity constructor stores $changed here, while the titled card constructor
     * stores $default.
     */
    public final int changedFlags;

    public PdfViewerLambda(PdfViewerActivity activity, PaddingValues paddingValues,
                  DocumentViewModel.SelectionState isPdfAvailable,
                  DocumentViewModel.SelectionState renderState,
                  PlSnackbarEvent error, int $changed) {
        this.kind=1;
        this.first = activity;
        this.second = paddingValues;
        this.third = isPdfAvailable;
        this.fourth = renderState;
        this.fifth = error;
        this.changedFlags = $changed;
    }

    public PdfViewerLambda(String title, Modifier.Companion modifier, androidx.compose.runtime.internal.ComposableLambda titleContent,
                  androidx.compose.runtime.internal.ComposableLambda trailingContent, kotlin.jvm.functions.Function0 onClick, int $changed,
                  int $default) {
        this.kind=0;
        this.first = title;
        this.second = modifier;
        this.third = titleContent;
        this.fourth = trailingContent;
        this.fifth = onClick;
        this.changedFlags = $default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        Object fourth = this.fourth;
        Object fifth = this.fifth;
        switch (kind) {
            case 0: {

        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The titled card path passes updateChangedFlags(3457) as its changed flags and the stored
        // value as $default.
        int updated$iv = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3457);
        androidx.compose.runtime.internal.ComposableLambda action = (androidx.compose.runtime.internal.ComposableLambda) third;
        androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) fourth;
        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) fifth;
        int $default = this.changedFlags;
        TeamRegistrationScreens.titledCard((String) first, (Modifier.Companion) second, action, content, onClick, composer, updated$iv, $default);
        return Unit.INSTANCE;
            }
        default: {
        Composer composer$iv = (Composer) p1;
        ((Integer) p2).getClass();
        // On this path the stored $changed gets its lowest bit set before updateChangedFlags, for
        // example 8 becomes 9.
        int $changed$iv = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        DocumentViewModel.SelectionState renderState = (DocumentViewModel.SelectionState) fourth;
        PlSnackbarEvent error = (PlSnackbarEvent) fifth;
        ((PdfViewerActivity) first).PdfContent((PaddingValues) second, (DocumentViewModel.SelectionState) third, renderState, error, composer$iv, $changed$iv);
        return Unit.INSTANCE;
        }
        }
    }
}
