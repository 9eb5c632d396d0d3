/* Marker type of the layout-orientation helpers (AppHelpers and its AxisHelper). */
package unnamed;

public interface HelperBase {
}
