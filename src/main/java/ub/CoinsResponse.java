/*
 * A server answer whose data is a list of coin packages, each a product id and a price string;
 * setPrice lets the price be replaced.
 */
package ub;

import java.util.List;

public class CoinsResponse extends DataResponse<List<CoinsResponse.Coin>> {

    public static class Coin {
        private String productId;
        private String price;

        public String getProductId() {
            return productId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
