package e5;

// Stand-in for an ad SDK internal: a finished load; j() gives its result.
public class ni0 {
    private final Object result;

    public ni0(Object result) {
        this.result = result;
    }

    public Object j() {
        return result;
    }
}
