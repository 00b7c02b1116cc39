/*
 * Two constructors fix kind: the one taking a ChatInputStyle sets 0, and the one taking a
 * SharedFilesItem sets 1. Kind 0 rebuilds the style with its italic flag inverted and passes the
 * result to the callback. Kind 1 passes the item's slug string instead, and both return Unit.
 */
package app.chat;

import app.ui.search.ListItem;
import fr.syvator.app.AccountConfigurationEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItalicToggleLambda implements Function0 {
    public final int kind;
    public final Function1 onStyleChanged;
    /**
     * Typed Object so that one field serves both constructors, and invoke casts it back according
     * to kind.
     */
    public final Object style;

    public ItalicToggleLambda(Function1 onStyleChanged, ListItem.SharedFilesItem style) {
        kind = 1;
        this.onStyleChanged = onStyleChanged;
        this.style = style;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    AccountConfigurationEntry.ChatInputStyle style = (AccountConfigurationEntry.ChatInputStyle) this.style;
                    AccountConfigurationEntry.ChatInputStyle.ChatInputStyleBuilder builder = (AccountConfigurationEntry.ChatInputStyle.ChatInputStyleBuilder) style.toBuilder();
                    // The inverted flag is set on a builder from toBuilder, and build() produces
                    // the style handed to the callback, so italic false, for example, gives an
                    // updated style with italic true.
                    boolean italic = !style.getItalic();
                    builder.setItalic(italic);
                    AccountConfigurationEntry.ChatInputStyle updated = (AccountConfigurationEntry.ChatInputStyle) builder.build();
                    onStyleChanged.invoke(updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String slug = ((ListItem.SharedFilesItem) style).getSlug();
                    onStyleChanged.invoke(slug);
                    return Unit.INSTANCE;
                }
        }
    }

    public ItalicToggleLambda(AccountConfigurationEntry.ChatInputStyle style, Function1 onStyleChanged) {
        kind = 0;
        this.style = style;
        this.onStyleChanged = onStyleChanged;
    }
}
