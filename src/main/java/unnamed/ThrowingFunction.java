package unnamed;

public interface ThrowingFunction {
    AsyncResult apply(Object input) throws Exception;
}
