package com.miremex.library.model;

/**
 * One promotion banner: its name, its image and the address it opens.
 */
public class PromotionModel {

	private String ProName;
	/**
	 * These strings stay null when the reply leaves them out.
	 */
	private String ProWebsite;
	private String ProImage;

	public String getProName() {
		return ProName;
	}

	public void setProName(String ProName) {
		this.ProName = ProName;
	}

	public String getProWebsite() {
		return ProWebsite;
	}

	public void setProWebsite(String ProWebsite) {
		this.ProWebsite = ProWebsite;
	}

	public String getProImage() {
		return ProImage;
	}

	public void setProImage(String ProImage) {
		this.ProImage = ProImage;
	}
}
