/*
 * Two small platform helpers: one registers a broadcast receiver with a flags value, and one sets
 * the preferred colour space on bitmap decode options.
 */
package app.decode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class ReceiverCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Registers with the flags value 4. The return value is the first matching sticky intent,
        // or null if there is none.
        return context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        // Decoding with these options will prefer this colour space for the resulting bitmap.
        options.inPreferredColorSpace = colorSpace;
    }
}
