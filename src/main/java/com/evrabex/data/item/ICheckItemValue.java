/*
 * A test on one item; BagItems.filter keeps the items for which it returns true.
 */
package com.evrabex.data.item;


public interface ICheckItemValue {

    boolean checkItemValue(ItemValue iv);
}
