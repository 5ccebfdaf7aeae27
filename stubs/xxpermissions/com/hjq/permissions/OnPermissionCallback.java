// Stand-in for XXPermissions' callback (com.hjq.permissions), which Maven Central does not serve.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all: true when every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: true when at least one was denied with "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
