/* A capture session of a CameraUnit. */
package unnamed;

public class CameraSession {
    private final CameraUnit owner;

    public CameraSession(CameraUnit owner) {
        this.owner = owner;
    }

    public CameraUnit getOwner() {
        return owner;
    }
}
