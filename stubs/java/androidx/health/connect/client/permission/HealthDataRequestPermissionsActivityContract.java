/*
 * Stand-in for Health Connect's permission-request contract: the intent asks the provider for the
 * given permissions ("permissions"); the answer is the set of granted ones ("granted", empty when
 * the request was cancelled).
 */
package androidx.health.connect.client.permission;

import android.app.Activity;
import android.content.Intent;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class HealthDataRequestPermissionsActivityContract {
    private final String provider;

    /* kind 1: the request for permissions. */
    public HealthDataRequestPermissionsActivityContract(String provider, int kind) {
        this.provider = provider;
    }

    public Intent createIntent(Object permissions) {
        return new Intent("androidx.health.ACTION_REQUEST_PERMISSIONS").setPackage(provider)
                .putExtra("permissions", ((Set<?>) permissions).toArray(new String[0]));
    }

    public Set<String> parseResult(int resultCode, Intent data) {
        String[] granted = resultCode == Activity.RESULT_OK && data != null ? data.getStringArrayExtra("granted") : null;
        return granted == null ? Collections.emptySet() : new LinkedHashSet<>(Arrays.asList(granted));
    }
}
