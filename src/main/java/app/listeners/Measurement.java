/*
 * Plain mutable holder of a count, a label and a weight.
 */
package app.listeners;

public class Measurement {
    public int count;
    public String label;
    public double weight;
}
