package e5;

// Stand-in for an ad SDK internal: an ad request, holding its parts.
public class b3_2 {
    public final String id;
    public final y2_2 a;
    public final a3_2 filter;
    public final z2_2 b;
    public final c3_2 c;

    public b3_2(String id, y2_2 a, a3_2 filter, z2_2 b, c3_2 c) {
        this.id = id;
        this.a = a;
        this.filter = filter;
        this.b = b;
        this.c = c;
    }
}
