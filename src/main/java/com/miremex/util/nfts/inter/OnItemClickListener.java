/*
 * Single-method callback that receives the position of a clicked item.
 */
package com.miremex.util.nfts.inter;

public interface OnItemClickListener
{
	void onItemClick(int position);
}
