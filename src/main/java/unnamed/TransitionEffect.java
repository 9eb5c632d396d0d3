/* A view transition effect; its controller's target is told when the effect completes. */
package unnamed;

public final class TransitionEffect {
    public final Controller controller;

    public TransitionEffect(Controller controller) {
        this.controller = controller;
    }

    public static final class Controller {
        public final Object target;

        public Controller(Object target) {
            this.target = target;
        }
    }
}
