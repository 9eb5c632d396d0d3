/*
 * Holds one camera use case and compares, hashes and prints itself using that use case alone.
 */
package unnamed;

// State holding a use case that is not supported.
public final class UnsupportedUseCase implements UseCaseState {
    public final CameraUseCase useCase;

    public UnsupportedUseCase(CameraUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public final boolean equals(Object o) {
        // Equal to itself, or to another UnsupportedUseCase whose use case is equal. hashCode uses
        // the same field, which keeps equals and hashCode consistent.
        if (this != o) {
            if (o instanceof UnsupportedUseCase) {
                UnsupportedUseCase unsupportedUseCase = (UnsupportedUseCase) o;
                if (this.useCase.equals(unsupportedUseCase.useCase)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.useCase.hashCode();
    }

    @Override
    public final String toString() {
        return "UnsupportedUseCase(unsupportedUseCase=" + this.useCase + ")";
    }

}
