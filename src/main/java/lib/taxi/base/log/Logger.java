/*
 * A logging contract: a level, an optional error, and a Consumer that writes the message into a
 * TextBuilder.
 */
package lib.taxi.base.log;

import java.util.function.Consumer;
import lib.taxi.base.level.LogLevel;
import lib.taxi.base.text.TextBuilder;

public interface Logger {
    void log(LogLevel level, Throwable error, Consumer<? super TextBuilder> message);
}
