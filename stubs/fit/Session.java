package fit;

// Stand-in for a Google Fit session: its name, start and end times and activity type.
public class Session {
    public final String name;
    public final long startMillis, endMillis;
    public final String activityType;

    public Session(String name, long startMillis, long endMillis, String activityType) {
        this.name = name;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.activityType = activityType;
    }
}
