/* Whether a camera use case can be bound; UnsupportedUseCase is the case it cannot. */
package unnamed;

public interface UseCaseState {
}
