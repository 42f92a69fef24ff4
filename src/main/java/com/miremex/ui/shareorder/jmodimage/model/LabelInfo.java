package com.miremex.ui.shareorder.jmodimage.model;

/**
 * A product label placed on a share order image: its three lines of text (product, price,
 * mall), its style, and its position either as fractions of the image side (pcX, pcY; -1 when
 * placed by pixels) or in pixels (pxX, pxY).
 */
public class LabelInfo {

	public String input1Text;
	public String input2Text;
	public String input3Text;
	public int style;
	/**
	 * Set to -1 when either source coordinate is in pixels; see parseLabelInfo.
	 */
	public float pcX;
	public float pcY;
	public float pxX;
	public float pxY;
}
