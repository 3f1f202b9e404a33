/*
 * Returns minValue up to minValue + maxValue − 1: (rng, 10, 5) yields 5..14. maxValue must be
 * positive.
 */
package app.listeners;

import java.util.Random;

public final class RandomUtils {
    public static Integer nextRandomInRange(Random randomGenerator, int maxValue, int minValue) {
        return randomGenerator.nextInt(maxValue) + minValue;
    }
}
