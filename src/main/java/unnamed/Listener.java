/*
 * Callback interface with start and stop hooks around added and removed events.
 */
package unnamed;

public interface Listener {
   void onStart();

   void onAdded(ListenerEvent event);

   void onRemoved(ListenerEvent event);

   void onStop();
}
