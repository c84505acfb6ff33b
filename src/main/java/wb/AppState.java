/*
 * Mutable static fields with no locking that last as long as the process; tests must reset them,
 * and paymaxOptions starts out null.
 */
package wb;

import java.util.List;

import ub.PaymentConfigResponse;

/**
 * The Paymax settings that the payment config brings, shared by the whole app.
 */
public class AppState {
    public static String currencyCode = "";
    public static boolean paymaxEnabled = false;
    public static String paymaxRate = "0";
    public static String paymaxMerchantId = "";
    public static String paymaxAppKey = "";
    public static List<PaymentConfigResponse.PaymentOption> paymaxOptions;
}
