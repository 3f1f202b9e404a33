/*
 * Plain data holder for one logged workout: its id, name, start time, duration in seconds, notes
 * and the exercises done, each known only by its exercise id.
 */
package com.syrotec.buttblaster;

public class WorkoutResult {
    public Integer workoutId;
    public String name;
    public Long timestamp;
    public Integer durationSeconds;
    public String notes;
    public WorkoutExercise[] exercises;

    public WorkoutExercise[] getExercises() {
        return exercises;
    }

    public static class WorkoutExercise {
        public Integer exerciseId;

        public Integer getExerciseId() {
            return exerciseId;
        }
    }
}
