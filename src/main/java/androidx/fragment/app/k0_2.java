package androidx.fragment.app;

/**
 * One weight entry of the bmi table: p the time in epoch milliseconds (Long), q the pounds and r
 * the kilograms (Integer).
 */
public class k0_2 {
    public Object p;
    public Object q;
    public Object r;

    public k0_2(Object p, Object q, Object r) {
        this.p = p;
        this.q = q;
        this.r = r;
    }
}
