/*
 * Interface with a single method that reports a category add through a boolean flag.
 */
package com.mellatix.dynamicqrcode.interfaces;

public interface GetCategoryCallBack {


    public void addCategory(boolean isAdd);
}
