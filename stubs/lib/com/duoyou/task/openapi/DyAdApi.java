/*
 * Stand-in for the Duoyou task wall (com.duoyou.task.openapi), an ad service that is not rebuilt:
 * jumpAdList shows nothing.
 */
package com.duoyou.task.openapi;

import android.content.Context;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void jumpAdList(Context context, String userId, int type) {
    }
}
