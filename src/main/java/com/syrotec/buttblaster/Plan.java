/*
 * Data holder for a plan, with boxed Integer fields so that unset values stay null; DaysAdapter
 * matches item ids against id and lists name.
 */
package com.syrotec.buttblaster;

public class Plan {
    public Integer id, total, count, level;
    public String name, subtitle;
    public PlanItem[] items;

    public String getSubtitle() {
        return subtitle;
    }

    public PlanItem[] getItems() {
        return items;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public static class PlanItem {
        public Integer id;

        public Integer getId() {
            return id;
        }
    }
}
