/*
 * Compose callback that redraws one SideBarComposables.SidebarItem with the twelve values captured
 * at construction: ten go in as arguments and two as flags.
 */
package app.sidebar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.domain.entities.BaseUnread;
import androidx.compose.runtime.internal.ComposableLambda;

public final class UnreadListLambda implements Function2 {
  public final String name;

  public final boolean flagA;

  public final boolean flagB;

  public final String label;

  public final String text;

  public final BaseUnread unread;

  public final Function0 onFirst;

  public final Function0 onSecond;

  public final Function2 content;

  public final ComposableLambda modifier;

  public final int flagsA;

  public final int flagsB;

  public UnreadListLambda(String name, boolean flagA, boolean flagB, String avatarUrl,
      String contentDescription, BaseUnread unreadCount, Function0 onClick, Function0 onLongClick,
      Function2 content, ComposableLambda modifier, int changedFlags, int changedFlags2) {
    this.name = name;
    this.flagA = flagA;
    this.flagB = flagB;
    // label receives avatarUrl and text receives contentDescription, and SidebarItem gets them in
    // those positions.
    this.label = avatarUrl;
    this.text = contentDescription;
    this.unread = unreadCount;
    this.onFirst = onClick;
    this.onSecond = onLongClick;
    this.content = content;
    // modifier stores the ComposableLambda argument; invoke casts it to Function2 and passes it
    // right after content.
    this.modifier = modifier;
    this.flagsA = changedFlags;
    this.flagsB = changedFlags2;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    ((Integer) changed).getClass();
    // flagsA gets bit 0 set before updateChangedFlags, so 0 becomes 1 and 3 stays 3, while flagsB
    // is passed unchanged.
    SideBarComposables.SidebarItem(name, flagA, flagB, label, text, unread, onFirst, onSecond, content, (Function2) modifier, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((flagsA | 1)), flagsB);
    return Unit.INSTANCE;
  }
}
