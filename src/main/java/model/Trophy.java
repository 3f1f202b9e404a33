/*
 * A plain holder whose constructor copies its arguments into public fields without checks.
 */
package model;

/**
 * A trophy card: its title, whether it was earned, and its image resource.
 */
public class Trophy {
    public String title;
    public Boolean unlocked;
    public Integer imageResource;
    /**
     * Stored next to unlocked; nothing in this class compares the two.
     */
    public int workoutsNeeded;

    public Trophy(String title, int workoutsNeeded, Boolean unlocked, Integer imageResource) {
        this.title = title;
        this.workoutsNeeded = workoutsNeeded;
        this.unlocked = unlocked;
        this.imageResource = imageResource;
    }
}
