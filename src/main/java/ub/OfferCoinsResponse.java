/*
 * A server answer listing offer packages, which StoreFragment shows after the regular coin
 * packages.
 */
package ub;

import java.util.List;

public class OfferCoinsResponse extends DataResponse<List<OfferCoinsResponse.OfferCoin>> {

    /**
     * An offer package: a product id and a price, as a coin package has.
     */
    public static class OfferCoin extends CoinsResponse.Coin {
    }
}
