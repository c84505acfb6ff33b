/*
 * The server's payment configuration: a rate, merchant id, app key and per-product local prices,
 * held as top-level fields beside the inherited status, while data is typed Object. AppUtils
 * matches each PaymentOption's productId against a coin's productId to find its local price.
 */
package ub;

import java.util.List;

public class PaymentConfigResponse extends DataResponse<Object> {
    private String rate;
    private String merchantId;
    private String appKey;
    private List<PaymentOption> paymentOptions;

    public String getRate() {
        return rate;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getAppKey() {
        return appKey;
    }

    public List<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    public static class PaymentOption {
        private String productId;
        private String localPrice;

        public String getProductId() {
            return productId;
        }

        public String getLocalPrice() {
            return localPrice;
        }
    }
}
