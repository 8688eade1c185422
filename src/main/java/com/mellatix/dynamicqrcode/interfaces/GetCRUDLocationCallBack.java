/*
 * Interface for handing a location model back to be deleted or updated.
 */
package com.mellatix.dynamicqrcode.interfaces;

import com.mellatix.dynamicqrcode.model.LocationModel;

public interface GetCRUDLocationCallBack {
    void delete(LocationModel locationModel);

    void update(LocationModel locationModel);
}
