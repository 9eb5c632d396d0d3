/* The AppHelpers built for a layout host's horizontal (0) or vertical (1) orientation. */
package unnamed;

public final class AxisHelper extends AppHelpers {
    public AxisHelper(LayoutHost layoutHost) {
        super(layoutHost);
    }
}
