package y5;

/**
 * Stand-in for the Play services task (a finished task: successful with a result, or failed with
 * an error). Listeners added later are called at once with the outcome.
 */
public class i_2 {
    public final boolean successful;
    public final Object result;
    public final Exception error;

    public i_2(boolean successful, Object result, Exception error) {
        this.successful = successful;
        this.result = result;
        this.error = error;
    }

    /** Whether the task succeeded. */
    public boolean n() {
        return successful;
    }

    /** The task's result. */
    public Object j() {
        return result;
    }

    /**
     * Calls the listener synchronously; real tasks dispatch it to the main thread.
     */
    public i_2 addOnSuccessListener(f_2 listener) {
        if (successful) {
            listener.b(result);
        }
        return this;
    }

    public i_2 addOnFailureListener(e_2 listener) {
        if (!successful) {
            listener.g(error);
        }
        return this;
    }
}
