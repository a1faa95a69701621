// Stand-in for the vendor watch SDK bean com.tdtech.iwearkit.data.HiHealthUserInfoDatas (the SDK is
// not public): the user info pushed to the watch. birthday is yyyyMMdd as an int.
package com.tdtech.iwearkit.data;

public class HiHealthUserInfoDatas {
    private int gender;
    private int birthday;
    private int height;
    private float weight;

    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getBirthday() { return birthday; }
    public void setBirthday(int birthday) { this.birthday = birthday; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
}
