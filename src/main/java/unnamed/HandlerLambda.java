/* The LiveData pigeon channels' handlers: 0 observe, 1 removeObservers, 2 getValue on the api. */
package unnamed;

public final class HandlerLambda {
    private final LiveDataApi api;
    private final int id;

    public HandlerLambda(LiveDataApi api, int id) {
        this.api = api;
        this.id = id;
    }
}
