// Stand-in for android-wheel's array adapter: the items shown by a WheelView, as text.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayTextWheelAdapter<T> {
	private final T[] items;

	public ArrayTextWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		T item = items[index];
		return item == null ? "" : item.toString();
	}
}
