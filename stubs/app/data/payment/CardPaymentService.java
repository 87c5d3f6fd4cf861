/*
 * Payment results come from one static flag shared by all callers, and pay ignores its currency
 * and amount.
 */
package app.data.payment;

/**
 * Stand-in for the card payment (billing) service, which cannot be had here. It answers unpaid;
 * only a test's own call to setPaid changes that.
 */
public final class CardPaymentService {
    public static boolean paid;

    public static void setPaid(boolean paid) {
        CardPaymentService.paid = paid;
    }

    public static boolean pay(String currency, double amount) {
        return paid;
    }
}
