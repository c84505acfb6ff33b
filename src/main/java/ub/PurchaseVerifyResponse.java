/*
 * A verification answer with nothing beyond the inherited status and untyped data.
 */
package ub;

public class PurchaseVerifyResponse extends DataResponse<Object> {
}
