/* Keeps a fragment's lifecycle state; moveToExpectedState brings the fragment to the state it should be in. */
package unnamed;

public final class FragmentStateKeeper {
    public final FragmentItem fragment;
    public int expectedState;

    public FragmentStateKeeper(FragmentItem fragment) {
        this.fragment = fragment;
    }

    public void moveToExpectedState() {
        fragment.state = expectedState;
    }
}
