/* Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no registry serves. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all is true when every permission asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when Android will not ask the user again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
