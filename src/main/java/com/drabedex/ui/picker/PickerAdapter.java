package com.drabedex.ui.picker;

import android.content.Context;
import android.util.SparseArray;

/**
 * Simple adapter for picker items. It creates items on demand and caches them,
 * so the picker can forget an item and query it again if needed.
 *
 */
public abstract class PickerAdapter {
	/**
	 * Keyed by item index; items are never evicted, so each index is created at most once per
	 * adapter.
	 */
	private SparseArray cache = new SparseArray();

	private Context context;

	public PickerAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the number of items the adapter can create
	 * @return number of items
	 */
	public abstract int getCount();

	/**
	 * If it's not yet cached, creates new item.
	 * @param index item's index
	 * @return the item
	 */
	public final PickerItem getItem(int index) {
		// indexOfKey returns a negative value when the key is absent, which is the signal to
		// create and cache the item.
		int element = cache.indexOfKey(index);
		if(element < 0) {
			PickerItem item = createItem(index, context);
			cache.put(index, item);
			return item;
		}
		return (PickerItem)cache.valueAt(element);
	}

	/**
	 * Creates new item at index.
	 * @param index item's index on the list.
	 * @param context context of the view
	 * @return new {@link PickerItem} instance, for display in the Picker view
	 */
	public abstract PickerItem createItem(int index, Context context);
}
