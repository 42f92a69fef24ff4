/*
 * Holds four integer values about a user's score and check-ins, each with a plain getter and
 * setter and no checks. Unset values read as 0, and AddScore is stored apart from UserScore, so
 * nothing here adds one to the other.
 */
package com.miremex.bean.usercenter;

public class UserScoreBean {
	
	private int UserScore;
	
	private int AddScore;
	
	private int UserExperience;
	
	private int CheckInCount;

	
	public int getCheckInCount() {
		return CheckInCount;
	}

	public void setCheckInCount(int checkInCount) {
		this.CheckInCount = checkInCount;
	}

	public int getUserScore() {
		return UserScore;
	}

	public void setUserScore(int userScore) {
		this.UserScore = userScore;
	}

	public int getUserExperience() {
		return UserExperience;
	}

	public void setUserExperience(int userExperience) {
		this.UserExperience = userExperience;
	}

	public int getAddScore() {
		return AddScore;
	}

	public void setAddScore(int addScore) {
		this.AddScore = addScore;
	}
	
	

}
