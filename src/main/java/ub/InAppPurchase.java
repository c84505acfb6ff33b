/*
 * Holds a purchase token, package id and price; PrefStore saves it as JSON under "inapp".
 */
package ub;

/**
 * A purchase kept until the server has answered its verification.
 */
public class InAppPurchase {
    private String purchaseToken;
    private String packageId;
    private String price;

    public InAppPurchase() {
        // All three fields start as empty strings; Gson uses this constructor, so fields missing
        // from the stored JSON stay empty.
        this("", "", "");
    }

    public InAppPurchase(String purchaseToken, String packageId, String price) {
        this.purchaseToken = purchaseToken;
        this.packageId = packageId;
        this.price = price;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPrice() {
        return price;
    }
}
