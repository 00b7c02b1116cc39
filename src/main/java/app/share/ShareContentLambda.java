/*
 * Holds the arguments for one of two composable calls and runs that call when invoked with a
 * Composer: an item list for variant 0, or a team settings screen for variant 1. Each constructor
 * fixes the variant and fills content, extra and onAction with that call's arguments, which invoke
 * casts back to their types.
 */
package app.share;

import java.util.List;

import androidx.compose.ui.Modifier;

import teamsettings.TeamSettingsScreenKt;
import teamsettings.TeamSettingsState;
import app.util.CodecLogUtils;
import app.util2.Composer;

import functions.Function1;
import functions.Function2;

import fr.syvator.app.ui.share.ShareListKt;

import core.Unit;

import filters.ConstantFilter;

public final class ShareContentLambda implements Function2 {
    public final int variant;
    public final Object content;
    public final Function1 onAction;
    public final Object extra;

    public ShareContentLambda(TeamSettingsState teamSettingsState, ConstantFilter constantFilter, Function1 onAction, int i) {
        this.variant = 1;
        this.content = teamSettingsState;
        this.extra = constantFilter;
        this.onAction = onAction;
    }

    public ShareContentLambda(List list, Function1 onAction, Modifier.Companion companion, int i) {
        this.variant = 0;
        this.content = list;
        this.onAction = onAction;
        this.extra = companion;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // Any variant other than 0 takes the team settings branch; the constructors only set 0 or
        // 1.
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                ShareListKt.ItemList((List) this.content, this.onAction, (Modifier.Companion) this.extra, $composer, CodecLogUtils.spreadBits(1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                TeamSettingsScreenKt.TeamSettingsScreen((TeamSettingsState) this.content, (ConstantFilter) this.extra, this.onAction, $composer, CodecLogUtils.spreadBits(1));
                return Unit.INSTANCE;
        }
    }
}
