package lib.taxi.base.text;

public class TextBuilder {
    private final StringBuilder sb = new StringBuilder();

    public TextBuilder append(Object value) {
        sb.append(value);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
