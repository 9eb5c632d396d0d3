/* Stand-in for Health Connect's StepsRecord: the record type whose read permission the app asks for. */
package androidx.health.connect.client.records;

public final class StepsRecord {
}
