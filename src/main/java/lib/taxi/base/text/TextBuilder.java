/*
 * Wraps a StringBuilder; append returns this, so calls can be chained in logger lambdas.
 */
package lib.taxi.base.text;

public class TextBuilder {
    public final StringBuilder stringBuilder = new StringBuilder();

    public TextBuilder append(Object value) {
        stringBuilder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return stringBuilder.toString();
    }
}
