/* Stand-in for Health Connect's StepsRecord: the record type whose read permission the app asks for. */
package unnamed;

public final class xh1 {
}
