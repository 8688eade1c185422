/*
 * Interface for handing a category model back to be deleted or updated.
 */
package com.mellatix.dynamicqrcode.interfaces;

import com.mellatix.dynamicqrcode.model.CategoryModel;

public interface GetCRUDCategoryCallBack {


    void delete(CategoryModel categoryModel);

    void update(CategoryModel categoryModel);
}
