/* kotlin-reflect is missing at run time (kotlin-stdlib's KotlinReflectionNotSupportedError). */
package unnamed;

import kotlin.jvm.KotlinReflectionNotSupportedError;

public class ReflectionUnavailableException extends KotlinReflectionNotSupportedError {
    public ReflectionUnavailableException(String message) {
        super(message);
    }
}
