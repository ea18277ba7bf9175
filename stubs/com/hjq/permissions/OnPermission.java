/* Stand-in for XXPermissions' OnPermission (old API): told which of the asked permissions were granted and which denied. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * isAll: every asked permission is granted.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * quick: at least one was denied for good ("don't ask again"), so asking again shows nothing.
     */
    void noPermission(List<String> denied, boolean quick);
}
