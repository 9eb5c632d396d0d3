/* Handles an uncaught coroutine exception. */
package unnamed;

public interface ExceptionHandler {
    void handleException(Throwable error) throws ReflectiveOperationException;
}
