package y5;

/** Stand-in for the Play services task success listener. */
public interface f_2 {
    void b(Object result);
}
