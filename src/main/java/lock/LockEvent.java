package lock;

/**
 * Lock state change posted on the event bus; state 0 clears the selection of the screens that
 * observe it.
 */
public class LockEvent {
    public int state;

    /**
     * Any int is accepted; there is no range check.
     */
    public LockEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
