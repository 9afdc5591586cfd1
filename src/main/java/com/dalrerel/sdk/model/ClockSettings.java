package com.dalrerel.sdk.model;

/**
 * One band alarm, as the server keeps it (ClockResult.ClockInfo / ClockParam) plus the local
 * state of the alarm screens: on, upload (the server has this version) and delete (to be removed
 * on the server). Lists of these are stored with Gson and written to the band by
 * BongCommands.clockSettings / encodeClocks.
 */
public class ClockSettings extends BaseModel {
    /** Slot on the band, from 1; 0 means no slot is free. */
    public int index;
    /** Minutes before time in which the band may wake the wearer. */
    public int preTime;
    /** 1 when snoozing is on. */
    public int lazyMode;
    /** Repeat days, Monday to Sunday, '1' for on, e.g. "1111100". */
    public String week;
    /** "HH:mm". */
    public String time;
    public String name;
    private boolean on = true;
    private boolean upload;
    private boolean delete;

    public int getIndex() {
        return index;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * The alarm time as "HH:mm", with a single-digit hour or minute padded.
     */
    public String getTimeString() {
        if (time == null || time.indexOf(':') < 0) {
            return time == null ? "00:00" : time;
        }
        String[] parts = time.split(":");
        StringBuilder sb = new StringBuilder();
        sb.append(parts[0].trim().length() == 1 ? "0" : "").append(parts[0].trim()).append(':');
        String minute = parts.length > 1 ? parts[1].trim() : "00";
        sb.append(minute.length() == 1 ? "0" : "").append(minute);
        return sb.toString();
    }

    @Override
    public String toString() {
        return "ClockSettings{" +
                "index=" + index +
                ", preTime=" + preTime +
                ", lazyMode=" + lazyMode +
                ", week='" + week + '\'' +
                ", time='" + time + '\'' +
                ", name='" + name + '\'' +
                ", on=" + on +
                ", upload=" + upload +
                ", delete=" + delete +
                '}';
    }
}
