/* The layout manager an orientation helper measures for. */
package unnamed;

public interface LayoutHost {
}
