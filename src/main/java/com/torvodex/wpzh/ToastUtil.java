/*
 * Logs a message with the title as tag, then shows it as a short toast, using the context stored
 * statically by init.
 */
package com.torvodex.wpzh;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void show(String title, String message) {
        Log.i(title, message);
        // init must have run first, since the toast is made from the stored context.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
