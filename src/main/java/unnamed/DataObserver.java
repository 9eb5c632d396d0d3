/* Observer of an ObservableSource: new data or an error. */
package unnamed;

public interface DataObserver {
    void onNewData(Object value);

    void onError(Throwable error);
}
