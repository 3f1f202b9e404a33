package y5;

/** Stand-in for the Play services task failure listener. */
public interface e_2 {
    void g(Exception e);
}
