/* Marks an owner of a view-model store (the saved-state handles live in it). */
package unnamed;

public interface StoreOwner {
}
