// Stand-in for the vendor watch SDK bean com.tdtech.iwear.TdHealthDataQuery (the SDK is not public).
// Times in milliseconds; msgType 1 with digiTypeId 400011 asks for temperature.
package com.tdtech.iwear;

public class TdHealthDataQuery {
    private long startTime;
    private long endTime;
    private int msgType;
    private int digiTypeId;

    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public int getDigiTypeId() { return digiTypeId; }
    public void setDigiTypeId(int digiTypeId) { this.digiTypeId = digiTypeId; }
}
