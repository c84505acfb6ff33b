/*
 * Kept by PrefStore as JSON under "user"; getUser returns a fresh empty instance when none is
 * stored.
 */
package ub;

public class UserProfile {
    private String id;
    /**
     * The coin balance, as the server sends it; a profile refresh brings the new one.
     */
    private int coins;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
