package ja;

/**
 * Lifecycle companion the beauty screen pauses and destroys with itself; it holds no resource of
 * its own, so both calls only record the state.
 */
public class LifecycleState {
    public boolean paused;
    public boolean destroyed;

    /**
     * Neither flag is ever reset here; once set, it stays true.
     */
    public void pause() {
        paused = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
