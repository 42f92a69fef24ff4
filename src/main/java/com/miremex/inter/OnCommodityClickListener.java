/*
 * Callback that receives the clicked item, of any chosen type T.
 */
package com.miremex.inter;

public interface OnCommodityClickListener<T> {
    void onClick(T t);
}
