package e5;

// Stand-in for an ad SDK internal: device information (id, a status, an opt-out flag, an interaction id).
public class sy1 {
    private final String id;
    private final int status;
    private final boolean optOut;
    private final String interaction;

    public sy1(String id, int status, boolean optOut, String interaction) {
        this.id = id;
        this.status = status;
        this.optOut = optOut;
        this.interaction = interaction;
    }

    public String l0() {
        return id;
    }

    public int d0() {
        return status;
    }

    public boolean m0() {
        return optOut;
    }

    public String k0() {
        return interaction;
    }
}
