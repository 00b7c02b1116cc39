/*
 * Handles a tap at a character offset in an annotated message text by looking up the first string
 * annotation that covers that offset and acting on its tag. PERSON items go to the onMention
 * callback. LINK items are opened through the Compose UriHandler. EMAIL items start a SENDTO
 * intent with a mailto: URI. A tap with no annotation, or with any other tag, does nothing, and
 * every path returns Unit.
 */
package app.longmessage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

import fr.syvator.app.ui.chat.longmessage.LongMessageActivity;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class LinkClickHandler implements Function1 {
    public final androidx.compose.ui.text.AnnotatedString text;
    public final Context context;
    public final Function1 onMention;
    public final UriHandler uriHandler;

    public LinkClickHandler(androidx.compose.ui.text.AnnotatedString text, Context context, Function1 onMention, UriHandler uriHandler) {
        this.text = text;
        this.context = context;
        this.onMention = onMention;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer offset. Querying the range [offset, offset] returns the
        // annotations that span that single position, and only the first is used when several
        // overlap.
        int intValue = (Integer) obj;
        int i = 0;
        androidx.compose.ui.text.AnnotatedString.Range annotation = CollectionsKt.firstOrNull(this.text.getStringAnnotations(intValue, intValue));
        if (annotation != null) {
            Object obj2 = annotation.getItem();
            String str = annotation.getTag();
            // The switch on hashCode only selects a case; the equals check inside each case
            // rejects a different tag that happens to share the hash.
            switch (str.hashCode()) {
                case -1938387115:
                    if (str.equals("PERSON")) {
                        Timber.Forest.d("Mention clicked " + obj2, new Object[0]);
                        this.onMention.invoke(obj2);
                        break;
                    }
                    break;
                case 2336762:
                    if (str.equals("LINK")) {
                        Timber.Forest.d("Link clicked " + obj2, new Object[0]);
                        try {
                            int i2 = 0;
                            // Any exception from the String cast or from openUri is caught just
                            // below and only logged, so a bad link still counts as a handled tap.
                            this.uriHandler.openUri((String) obj2);
                            Unit unit = Unit.INSTANCE;
                        } catch (Exception e) {
                            Timber.Forest.e(e, "Failed to open uri");
                        }
                        break;
                    }
                    break;
                case 66081660:
                    if (str.equals("EMAIL")) {
                        Timber.Forest.d("Email clicked " + obj2, new Object[0]);
                        Intent intent = new Intent("android.intent.action.SENDTO");
                        // The recipient goes in the EMAIL extra as a one-element array, not in the
                        // mailto: URI. A failing startActivity, for example when no activity can
                        // handle SENDTO, is caught and ignored.
                        intent.setData(Uri.parse("mailto:"));
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{(String) obj2});
                        try {
                            this.context.startActivity(intent);
                            break;
                        } catch (Exception unused) {
                            break;
                        }
                    }
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
