/*
 * Holds a user's account, profile and goal values plus the bound bong, with fluent setters that
 * return this for chaining. Every bong-derived getter copes with a missing bong by returning null,
 * 0, false or an empty string. getLatestWeight reads the newest weight record from the SDK
 * database and falls back to the stored weight field when none is usable.
 */
package com.dalrerel.sdk.model;

import android.text.TextUtils;

import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.b.a.a.f;
import com.litesuits.b.a.a.i;

import java.util.ArrayList;

public class User extends BaseModel {
	private static final long serialVersionUID = 5379020187590323694L;

	@i(a = i.a_2.BY_MYSELF)
	public long id = -169;
	private String name;
	@f
	private String password;
	private Bong bong;
	protected String phoneNumber;
	private int gender;
	private int birthday;
	private double weight;
	private double latestweight;
	private int height;
	private int targetSleepTime;
	private int targetCalorie;
	private String validateSN;
	private String vipType;
	private int inactive;
	private String createTime;
	private String validateDate;
	public int status;

	private String authCode;
	private String loginName;
	private int activeDay;
	private String sex;
	private int tied;
	private int age;
	private String tiedTime;
	private String ak;
	private int targetActTime;

	public int getAvatarColor() {
		return bong == null ? 0 : bong.getColor();
	}

	public long getId() {
		return id;
	}

	/**
	 * Like most setters here, returns this so calls can be chained; setTargetActTime and setAk
	 * return void instead.
	 */
	public User setId(long id) {
		this.id = id;
		return this;
	}

	/**
	 * Only an inactive value of exactly 1 counts as active; 0 or any other value does not.
	 */
	public boolean isActived(){
		return inactive==1;
	}

	public boolean isMan() {
		return gender == 1;
	}

	public String getMac() {
		return bong != null ? bong.getMac() : null;
	}

	public boolean isLogin() {
		// All three are needed: a positive id, a non-empty loginName and a non-empty ak; id 42
		// with an empty ak gives false.
		return id > 0 && !TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(ak);
	}

	public boolean isBindBong() {
		// Needs a bong, and the b_2.a check on its MAC must return false.
		return bong != null && !com.litesuits.common.a.b_2.a(bong.getMac());
	}

	public String getAuthCode() {
		return authCode;
	}

	public User setAuthCode(String authCode) {
		this.authCode = authCode;
		return this;
	}

	/** 获取设备固件版本号 @see {@link #getFirmwearNetVersion()} */
	public String getFirmwareVer() {
		return bong != null ? bong.getVersion() : null;
	}

	/** 获取网络上最新的固件版本号 @see {@link #getFirmwareVer()} */
	public String getFirmwearNetVersion() {
		return bong != null ? bong.getNetNewVersion() : null;
	}

	public String getBongName() {
		return bong != null ? bong.getBongName() : "";
	}

	public boolean isBongI(){
		// Type codes are 1 for I, 2 for II, 3 for X and 4 for XX; with no bong getBongType gives
		// 0, so all four checks are false.
		return getBongType() == 1;
	}

	public boolean isBongII() {
		return getBongType() == 2;
	}

	public boolean isBongX() {
		return getBongType() == 3;
	}

	public boolean isBongXX() {
		return getBongType() == 4;
	}

	public boolean isBongXOrXX(){
		// Delegates to the bong instead of getBongType, so it follows Bong's own rule.
		return bong!=null && bong.isBongXOrXX();
	}

	public boolean hasColor() {
		return bong!=null && bong.getColor() != 0;
	}

	public int getBongType(){
		return bong != null ? bong.getType() : 0;
	}

	public User setBong(Bong bong) {
		this.bong = bong;
		return this;
	}

	public Bong getBong() {
		return bong;
	}

	/**
	 * 得到升级的mac地址
     */
	public String getUpgradeMac() {
		return bong != null ? bong.getUpgradeMac() : null;
	}

	public String getName() {
		// Never returns null: a null or empty name becomes an empty string.
		return TextUtils.isEmpty(name) ? "" : name;
	}

	public User setName(String name) {
		this.name = name;
		return this;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public User setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		return this;
	}

	public int getStatus() {
		return status;
	}

	public User setStatus(int status) {
		this.status = status;
		return this;
	}

	/** 男为1 */
	public int getGender() {
		return gender;
	}

	public User setGender(int gender) {
		this.gender = gender;
		return this;
	}

	public int getBirthday() {
		return birthday;
	}

	public User setBirthday(int birthday) {
		this.birthday = birthday;
		return this;
	}

	public String getPassword() {
		return password;
	}

	public User setPassword(String password) {
		this.password = password;
		return this;
	}

	/**
	 * Reads the same weight field that getLatestWeight falls back to.
	 */
	public double getTargetWeight() {
		return weight;
	}

	public User setTargetWeight(double weight) {
		this.weight = weight;
		return this;
	}

	public int getHeight() {
		return height;
	}

	public User setHeight(int height) {
		this.height = height;
		return this;
	}

	public int getTargetActTime() {
		// Any value of 0 or less gives the default 180: 0 gives 180, while 240 gives 240.
		return targetActTime>0?targetActTime:180;
	}

	public void setTargetActTime(int actTime){
		this.targetActTime=actTime;
	}

	public int getTargetSleepTime() {
		return targetSleepTime;
	}

	public User setTargetSleepTime(int targetSleepTime) {
		this.targetSleepTime = targetSleepTime;
		return this;
	}

	public int getTargetCalorie() {
		return targetCalorie;
	}

	public User setTargetCalorie(int targetCalorie) {
		this.targetCalorie = targetCalorie;
		return this;
	}

	public double getLatestWeight() {
		// Starts at 0, so with no database or no record the fallback below applies.
		double latestWeight = 0;
		// 当详情为空的时候，历史体重中的默认体重初始值
		BongSdk sdk = BongSdk.getInstance();
		if(sdk.database!=null){
			// 按日期查询最新的一条体重记录
			com.litesuits.b.a.b.c_2 query = new com.litesuits.b.a.b.c_2(WeightInfo.class);
			query.c = "date";
			query.d = "1";
			// The result is used only when exactly one record comes back; a null or longer list
			// leaves 0.
			ArrayList<WeightInfo> weightList = sdk.database.b(query);
			if (weightList != null && weightList.size() == 1) {
				latestWeight = weightList.get(0).weight;
			}
		}
		// Weights under 25 are replaced by the weight field: 60.5 is returned as is, while 0 or 20
		// give this.weight.
		return latestWeight < 25 ? this.weight : latestWeight;
	}

	public String getValidateSN() {
		return validateSN;
	}

	public User setValidateSN(String random) {
		this.validateSN = random;
		return this;
	}

	public String getVipType() {
		return vipType;
	}

	public User setVipType(String vipType) {
		this.vipType = vipType;
		return this;
	}

	public int getInactive() {
		return inactive;
	}

	public User setInactive(int inactive) {
		this.inactive = inactive;
		return this;
	}

	public String getLoginName() {
		return loginName;
	}

	public User setLoginName(String loginName) {
		this.loginName = loginName;
		return this;
	}

	public int getActiveDay() {
		return activeDay;
	}

	public User setActiveDay(int activeDay) {
		this.activeDay = activeDay;
		return this;
	}

	public int getTied() {
		return tied;
	}

	public User setTied(int tied) {
		this.tied = tied;
		return this;
	}

	public String getTiedTime() {
		return tiedTime;
	}

	public User setTiedTime(String tiedTime) {
		this.tiedTime = tiedTime;
		return this;
	}

	public String getAk() {
		return ak;
	}

	public void setAk(String ak) {
		this.ak = ak;
	}

	@Override
	public String toString() {
		// Leaves out latestweight, ak and targetActTime; bong prints through its own toString.
		return "User{" +
				"id=" + id +
				", name='" + name + '\'' +
				", password='" + password + '\'' +
				", bong=" + bong +
				", phoneNumber='" + phoneNumber + '\'' +
				", gender=" + gender +
				", birthday=" + birthday +
				", weight=" + weight +
				", height=" + height +
				", targetSleepTime=" + targetSleepTime +
				", targetCalorie=" + targetCalorie +
				", validateSN='" + validateSN + '\'' +
				", vipType='" + vipType + '\'' +
				", inactive=" + inactive +
				", createTime='" + createTime + '\'' +
				", validateDate='" + validateDate + '\'' +
				", authCode='" + authCode + '\'' +
				", loginName='" + loginName + '\'' +
				", activeDay=" + activeDay +
				", sex='" + sex + '\'' +
				", tied=" + tied +
				", age=" + age +
				", tiedTime='" + tiedTime + '\'' +
				", status=" + status +
				"} ";
	}
}
