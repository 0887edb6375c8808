/*
 * Holds one app's fields through plain setters with no checks, so an item may carry only some of
 * them. IgnorList_DataBase and Utills.InstallApp, for example, set only the package and leave the
 * rest at Java defaults.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.graphics.drawable.Drawable;

/**
 * One app in a list: package, pid, label, icon, checked flag and sizes. getS() is the size in
 * bytes that ItemSizeCompare sorts by; getDate() is the last-modified time that
 * ItemsDetailDateCompare orders by.
 */
public class RunningItem {
    /**
     * The package name is the only field that Utills.contain and duplicateCheck compare, so two
     * items with the same package count as the same app.
     */
    private String pak;
    private int pid;
    private CharSequence label;
    private Drawable icon;
    /**
     * Running_Adaptor shows this as the row's checkbox, and it stays false, so unchecked, until a
     * caller sets it.
     */
    private boolean chk;
    private int size;
    private String installDir;
    private String installSize;
    private long s;
    /**
     * Starts at 0 rather than null, so getDate returns 0 for an item whose date was never set.
     */
    private Long date = 0L;

    public String getPak() {
        return pak;
    }

    public void setPak(String pak) {
        this.pak = pak;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public CharSequence getLabel() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isChk() {
        return chk;
    }

    public void setChk(boolean chk) {
        this.chk = chk;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getInstallDir() {
        return installDir;
    }

    public void setInstallDir(String installDir) {
        this.installDir = installDir;
    }

    public void setInstallSize(String installSize) {
        this.installSize = installSize;
    }

    public long getS() {
        return s;
    }

    public void setS(long s) {
        this.s = s;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
