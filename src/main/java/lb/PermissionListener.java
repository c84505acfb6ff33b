/*
 * Receives one permission outcome: either all granted, or the list of refused names.
 */
package lb;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
