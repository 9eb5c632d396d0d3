/* A use case's place in a camera: attached and/or active. */
package unnamed;

public class UseCaseEntry {
    public boolean attached;
    public boolean active;
}
