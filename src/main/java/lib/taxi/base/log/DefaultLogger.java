/*
 * Writes log lines to the Android log under a fixed tag. Each line is built from a TextBuilder
 * that the caller fills, with an optional stack trace appended.
 */
package lib.taxi.base.log;

import android.util.Log;
import java.util.function.Consumer;
import lib.taxi.base.level.LogLevel;
import lib.taxi.base.text.TextBuilder;

public class DefaultLogger implements Logger {
    public final String tag;

    public DefaultLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(LogLevel level, Throwable error, Consumer<? super TextBuilder> message) {
        TextBuilder text = new TextBuilder();
        // The message is built on every call, whatever the level.
        message.accept(text);
        // A non-null error adds a newline and its stack trace after the message.
        Log.println(level.priority, tag, text + (error == null ? "" : "\n" + Log.getStackTraceString(error)));
    }

    public static TextBuilder format(String pattern, Object[] args, TextBuilder builder) {
        // With no arguments the pattern is appended verbatim, so "100%" is logged as is instead of
        // making String.format throw.
        return builder.append(args.length == 0 ? pattern : String.format(pattern, args));
    }
}
