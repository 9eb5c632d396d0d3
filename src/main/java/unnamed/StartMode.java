/* How a task's block is started: DEFAULT dispatches it through the context's dispatcher. */
package unnamed;

public enum StartMode {
    DEFAULT
}
