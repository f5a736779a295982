package com.melvavex.kristianhlabu.listeners;

import com.melvavex.kristianhlabu.helpers.ClickedItemType;

/**
 * Told which item of a list was clicked.
 */
public interface ItemClickListener {
    /**
     * itemData is the object bound to the clicked row; implementers cast it to the type they
     * registered.
     */
    void onItemClicked(Object itemData, ClickedItemType clickedItemType);
}
