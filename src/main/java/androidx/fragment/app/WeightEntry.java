/*
 * Holds one bmi row as plain Object fields; readBmi fills them newest first and hands the array to
 * BmiAdapter.
 */
package androidx.fragment.app;

/**
 * One weight entry of the bmi table: the time in epoch milliseconds (Long), the pounds and the
 * kilograms (Integer).
 */
public class WeightEntry {
    public Object time;
    public Object pounds;
    public Object kilograms;

    public WeightEntry(Object time, Object pounds, Object kilograms) {
        this.time = time;
        this.pounds = pounds;
        this.kilograms = kilograms;
    }
}
