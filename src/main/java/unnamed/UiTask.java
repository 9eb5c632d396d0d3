/* A task posted to the UI thread; type 15 hands a country code to its CountryCodeCallback. */
package unnamed;

public final class UiTask implements Runnable {
    private final Object target;
    private final int type;
    private final Object value;

    public UiTask(Object target, int type, Object value) {
        this.target = target;
        this.type = type;
        this.value = value;
    }

    @Override
    public void run() {
        if (type == 15) ((CountryCodeCallback) target).onCountryCode((String) value);
    }
}
