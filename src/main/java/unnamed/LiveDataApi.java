/*
 * The host side of the camera plugin's LiveData pigeon api. Each channel message is the list of the
 * call's arguments ([liveData, observer] for observe, [liveData] otherwise); the registrar gives the codec.
 */
package unnamed;

public interface LiveDataApi {
    Registrar getRegistrar();

    void observe(Object liveData, Object observer);

    void removeObservers(Object liveData);

    Object getValue(Object liveData);

    interface Registrar {
        MessageCodec codec();
    }
}
