/*
 * Interface with a single method that hands back the item model a user selected.
 */
package com.mellatix.dynamicqrcode.interfaces;

import com.mellatix.dynamicqrcode.model.ItemModel;

public interface GetItemSelectCallBack {
    void getSelectedItem(ItemModel itemModel);
}
