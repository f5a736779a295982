/*
 * Kinds of click passed to ItemClickListener; ITEM is the only one.
 */
package com.melvavex.kristianhlabu.helpers;

public enum  ClickedItemType {
    ITEM
}
