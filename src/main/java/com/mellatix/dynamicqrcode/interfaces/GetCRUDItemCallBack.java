/*
 * Interface for handing an item model back to be deleted or updated.
 */
package com.mellatix.dynamicqrcode.interfaces;

import com.mellatix.dynamicqrcode.model.ItemModel;

public interface GetCRUDItemCallBack {


    void delete(ItemModel itemModel);

    void update(ItemModel itemModel);
}
