package c2;

// Stand-in for the billing library's consume listener (result and the purchase token).
public interface g_2 {
    void a(e_2 result, String purchaseToken);
}
