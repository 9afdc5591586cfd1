package com.dalrerel.sdk.algorithm;

/**
 * @hide
 */
public enum BlockType {

	// /////////////////系统级

	// wrist off 摘下腕带
	TAKEOFF("摘下", 4),
	// charging 充电
	CHARGING("充电", 5),
	// whoops ouch 系统错误
	OUCH("哎哟？", 6),

	// 100-103睡眠类型
	// 100 amorphous (dream) sleep 非规则睡眠
	SLEEP("眠", 100),
	// 101 Deep sleep 深度睡眠
	SLEEPDEEP("深睡", 101),
	// 102 Light sleep 浅度睡眠
	SLEEPLIGHT("浅睡", 102),
	// 103 wake
	SLEEPWAKE("清醒", 103),

	// 301 quiet 静
	QUIET("静", 301),
	// 302 walking 散步
	WALK("散步", 302),
	// 304 seconded movement event 次活动
	ACTIVITY("活动", 304),

	// 201 Warming Up 热身
	WARMINGUP("热身", 201),
	// 202 stride 健走
	STRIDE("健走", 202),
	// 203 sport 运动
	SPORT("运动", 203),
	// 204 run
	RUN("跑步", 204),
	// 205 swim 游泳
	SWIM("游泳", 205),
	// 206 骑自行车
	BIKE("自行车", 206),

	// 303 vehicle 交通工具
	VEHIC("交通工具", 303),

	BIND("绑定", 1001),
	UNBIND("解绑", 1002),
	HI("Hi", 1101),
	;

	/**
	 * The numeric code stored in TimeLineBlock.type. TimeLineBlock switches on these literal
	 * numbers, so changing one here also means changing those cases.
	 */
	private int index;
	private String description;

	private BlockType(String desc, int index) {
		this.description = desc;
		this.index = index;
	}

	public final int getIndex() {
		return index;
	}

	/**
	 * Display label used for timeline titles and share text.
	 */
	public final String getDescription() {
		return description;
	}
}
