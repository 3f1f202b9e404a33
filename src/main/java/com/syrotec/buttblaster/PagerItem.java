/*
 * Holds values only: every field is public and set directly, with no constructor, checks or logic.
 */
package com.syrotec.buttblaster;

/**
 * One plan as the plans list and the days list show it, read from my_plan and its workout list.
 */
public class PagerItem {
    public int planId;
    public String name;
    public String description;
    public int level;
    public int displayType;
    public int totalDays;
    public int daysDone;
    public int completedTimes;
    public int itemsPerDay;
    /**
     * Boxed, so it may stay null, unlike the int fields.
     */
    public Integer femaleImage;
    public Integer maleImage;
    public Plan.PlanItem[] items;
}
