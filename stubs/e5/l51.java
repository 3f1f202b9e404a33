package e5;

// Stand-in for an ad SDK internal: app information (a version, an app id, a services version).
public class l51 {
    private final String version;
    private final String appId;
    private final int servicesVersion;

    public l51(String version, String appId, int servicesVersion) {
        this.version = version;
        this.appId = appId;
        this.servicesVersion = servicesVersion;
    }

    public String a() {
        return version;
    }

    public String b() {
        return appId;
    }

    public int c() {
        return servicesVersion;
    }
}
