/* Stand-in for Play services' Status: a status code (0 or less is success) and an optional resolution. */
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int statusCode;
    public final PendingIntent resolution;

    public Status(int code, PendingIntent resolution) {
        statusCode = code;
        this.resolution = resolution;
    }
}
