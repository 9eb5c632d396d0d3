/* Describes a method for error messages: method 'Owner#name(Param, ...)'. */
package unnamed;

import java.lang.reflect.Method;

/**
 * Builds a method's description for error text from reflection: the declaring class's full name,
 * the method name and the simple names of its parameter types.
 */
public final class ReflectionStrings {
    private ReflectionStrings() {
    }

    public static String describe(Method method, boolean capitalize) {
        StringBuilder params = new StringBuilder();
        for (Class<?> param : method.getParameterTypes()) {
            // The separator goes before every parameter but the first, so two String parameters
            // give "String, String".
            params.append(params.length() == 0 ? "" : ", ").append(param.getSimpleName());
        }
        String text = "method '" + method.getDeclaringClass().getName() + "#" + method.getName() + "(" + params + ")'";
        // Capitalizing only upper-cases the leading letter, giving "Method 'pkg.Task#run()'".
        return capitalize ? Character.toUpperCase(text.charAt(0)) + text.substring(1) : text;
    }
}
