/*
 * Handles a tap at a character offset in mentioned text. It finds the mention span at that offset
 * and acts on its type: an email tap starts a mail composer intent, a link tap opens the URL, and
 * a person tap sends an action to a callback. Taps with no span, or with any other type, do
 * nothing.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.CollectionsKt2;
import app.util.LogFormat;
import app.util.MentionResolver;
import app.util.UrlLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class MentionClickHandler implements Function1 {
    public final /* synthetic */ Context context;
    public final /* synthetic */ Function1 onMention;
    public final /* synthetic */ Function1 onMentionPerson;
    public final /* synthetic */ MentionResolver resolver;
    public final /* synthetic */ UrlLauncher uriHandler;

    public /* synthetic */ MentionClickHandler(MentionResolver mentionResolver, Context context, Function1 function1, UrlLauncher urlLauncher, Function1 function12) {
        this.resolver = mentionResolver;
        this.context = context;
        this.onMention = function1;
        this.uriHandler = urlLauncher;
        this.onMentionPerson = function12;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Context context = this.context;
        // The offset is used as both ends of the search range. Only the first span found is
        // handled.
        int intValue = ((Integer) obj).intValue();
        MentionResolver.MentionSpan mentionSpan = (MentionResolver.MentionSpan) CollectionsKt2.firstOrNull(this.resolver.findSpan(intValue, intValue));
        if (mentionSpan != null) {
            String type = mentionSpan.type;
            // The hash comparisons work as a string switch. Each branch checks again with equals,
            // so a type whose hash collides with one of them but which differs still does nothing.
            int hashCode = type.hashCode();
            Object obj2 = mentionSpan.value;
            if (hashCode != -1938387115) {
                if (hashCode != 2336762) {
                    // The span value is cast to String in the email and link branches, so any
                    // other value type throws there.
                    if (hashCode == 66081660 && type.equals("EMAIL")) {
                        Timber.a.b(LogFormat.concat("Email clicked ", obj2));
                        Intent intent = new Intent("android.intent.action.SENDTO");
                        // A SENDTO intent with bare mailto: data, plus the address in the EMAIL
                        // extra array, limits the choice to mail apps. Failure to start the
                        // activity is ignored silently.
                        intent.setData(Uri.parse("mailto:"));
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{(String) obj2});
                        try {
                            context.startActivity(intent);
                        } catch (Exception unused) {
                        }
                    }
                } else if (type.equals("LINK")) {
                    Timber.a.b(LogFormat.concat("Link clicked ", obj2));
                    UrlLauncher urlLauncher = this.uriHandler;
                    try {
                        // Unlike the email path, a failure to open the link is logged.
                        urlLauncher.open((String) obj2);
                    } catch (Exception e) {
                        Timber.a.d("Failed to open uri", e);
                    }
                }
            } else if (type.equals("PERSON")) {
                Timber.a.b(LogFormat.concat("Mention clicked ", obj2));
                // The person callback is not called directly. It is wrapped with the span in an
                // action with code 0 and handed to onMention.
                this.onMention.invoke(new OnboardingCallbackAction(0, this.onMentionPerson, mentionSpan));
            }
        }
        return Unit.INSTANCE;
    }
}
