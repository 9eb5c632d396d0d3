/*
 * The step store under the name the services and the reminder receiver use; every member is
 * StepStore's.
 */
package unnamed;

public final class Prefs extends StepStore {
    private Prefs() {
    }
}
