/*
 * Holds one fee's name and amount as fixed display strings.
 */
package app.data.fee;

public final class FeeItem {
    public final String name;
    public final String amount;

    public FeeItem(String name, String amount) {
        this.name = name;
        this.amount = amount;
    }
}
