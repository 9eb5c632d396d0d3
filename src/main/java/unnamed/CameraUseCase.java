/* A camera use case (preview, capture, video) known by its name. */
package unnamed;

public final class CameraUseCase {
    public final String name;

    public CameraUseCase(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraUseCase u && u.name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
