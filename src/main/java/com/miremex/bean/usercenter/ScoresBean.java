/*
 * Holds two int counts, scores and gold, both 0 until set; nothing here bounds them or keeps them
 * non-negative.
 */
package com.miremex.bean.usercenter;

/**
 * 一次操作得到的积分和金币
 */
public class ScoresBean {

	private int scores;
	private int gold;

	public int getScores() {
		return scores;
	}

	public void setScores(int scores) {
		this.scores = scores;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}
}
