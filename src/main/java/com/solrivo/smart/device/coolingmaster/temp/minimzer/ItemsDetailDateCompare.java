/*
 * Orders RunningItem values by getDate() in descending order by swapping the compareTo operands.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import java.util.Comparator;

public class ItemsDetailDateCompare implements Comparator<RunningItem> {
    @Override
    public int compare(RunningItem o1, RunningItem o2) {


        return o2.getDate().compareTo(o1.getDate());
    }
}
