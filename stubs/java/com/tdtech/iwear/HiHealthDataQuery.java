// Stand-in for the vendor watch SDK bean com.tdtech.iwear.HiHealthDataQuery (the SDK is not public).
// sampleType 4000 health data, 4001 active time, 5000 stress; times in seconds.
package com.tdtech.iwear;

public class HiHealthDataQuery {
    private int sampleType;
    private long startTime;
    private long endTime;

    public int getSampleType() { return sampleType; }
    public void setSampleType(int sampleType) { this.sampleType = sampleType; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
}
