/*
 * Renders each State as one state_item row and redraws the list when the view model reports new
 * data, since it is one of the model's observers. Rows the list hands back as convertView are
 * reused instead of being inflated again.
 */
package com.obrora.mymove.moversandreviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obrora.mymove.R;
import com.obrora.mymove.moversandreviews.moversByStateParser.State;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MoversByStateAdapter extends ArrayAdapter<State> implements Observer {
	private final LayoutInflater inflater;

	public MoversByStateAdapter(Context context, int textViewResourceId, List<State> objects) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void update(Observable observable, Object data) {
		// The model refills the same list this adapter was built on, so a redraw is all that is
		// needed.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		if (result == null)
			result = inflater.inflate(R.layout.state_item, null);

		State current = getItem(position);

		TextView item = (TextView) result.findViewById(R.id.state_companies);
		if (item != null){
			// The name and the count are trimmed and inserted into the state_item format string,
			// in that order.
			item.setText(String.format(getContext().getString(R.string.state_item), current.getName().trim(), current.getCount().trim()));
		}

		return result;
	}
}
