/* Stand-in for Flutter's MethodChannel.Result: one answer to a method call. */
package unnamed;

public interface ht0 {
    void f(Object result);

    void e(String code, String message, Object details);

    void c();
}
