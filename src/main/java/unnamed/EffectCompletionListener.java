/* Told when a transition effect has completed. */
package unnamed;

public interface EffectCompletionListener {
    void complete(TransitionEffect effect);
}
