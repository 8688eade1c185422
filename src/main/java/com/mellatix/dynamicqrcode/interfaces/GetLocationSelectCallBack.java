/*
 * Interface with a single method that hands back the location model a user selected.
 */
package com.mellatix.dynamicqrcode.interfaces;

import com.mellatix.dynamicqrcode.model.LocationModel;

public interface GetLocationSelectCallBack {
    void getSelectedLocation(LocationModel locationModel);
}
