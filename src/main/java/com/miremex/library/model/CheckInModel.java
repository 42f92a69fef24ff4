package com.miremex.library.model;

/**
 * Daily check-in reply. result is set only when the check-in was refused, "0" meaning the
 * user has already checked in today; otherwise the score and the consecutive-day count are filled.
 */
public class CheckInModel {

	/**
	 * Both fields stay 0 on a refused check-in, so result must be checked before the score is
	 * read.
	 */
	private int UserScore;
	private int CheckInCount;
	private String result;

	public int getUserScore() {
		return UserScore;
	}

	public void setUserScore(int UserScore) {
		this.UserScore = UserScore;
	}

	public int getCheckInCount() {
		return CheckInCount;
	}

	public void setCheckInCount(int CheckInCount) {
		this.CheckInCount = CheckInCount;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
