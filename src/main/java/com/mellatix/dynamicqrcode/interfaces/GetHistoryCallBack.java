/*
 * Interface with a single method that reports a selected history entry by its position and Id.
 */
package com.mellatix.dynamicqrcode.interfaces;

public interface GetHistoryCallBack {


    public void getSelectHistory(int position, int Id);
}
