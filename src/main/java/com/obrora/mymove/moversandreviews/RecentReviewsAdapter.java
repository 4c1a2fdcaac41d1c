/*
 * Renders each Review as a review_item row showing title, date, author, company, text and a star
 * image chosen from the rating string. As an observer of the view model it redraws when new
 * reviews arrive. Rows the list hands back as convertView are reused.
 */
package com.obrora.mymove.moversandreviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrora.mymove.R;
import com.obrora.mymove.moversandreviews.recentReviewsParser.Review;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RecentReviewsAdapter extends ArrayAdapter<Review> implements Observer {
	private final LayoutInflater inflater;
	
	public RecentReviewsAdapter(Context context, int textViewResourceId, List<Review> objects) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void update(Observable observable, Object data) {
		// The view model refills the same list this adapter holds, so only a redraw is needed.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		View result = convertView;
		// A recycled row keeps its old texts and image until each one is set again below.
		if (result == null)
			result = inflater.inflate(R.layout.review_item, null);
	
		Review current = getItem(position);
		
		// Each view is set only if the layout contains it, so a layout missing one field still
		// fills the others.
		TextView title = (TextView) result.findViewById(R.id.review_title);
		TextView text = (TextView) result.findViewById(R.id.review_text);
		TextView date = (TextView) result.findViewById(R.id.review_date);
		TextView postedBy = (TextView) result.findViewById(R.id.review_posted_by);
		TextView reviewFor = (TextView) result.findViewById(R.id.review_for_text);
		ImageView rating = (ImageView) result.findViewById(R.id.review_rating);
		
		if (title != null) {
			title.setText(current.getTitle());
		}
		
		if (date != null) {
			date.setText(current.getDate());
		}
		
		if (postedBy != null) {
			postedBy.setText(current.getCustomerName());
		}
		
		if (reviewFor != null) {
			reviewFor.setText(current.getCompanyName());
		}
		
		// Ratings are matched by their start, so a half star is dropped: "4.5" shows four stars.
		// A rating that matches none clears the image, which a recycled row may have set.
		if (rating != null) {
			// The "-1" test comes first and is the only one that accepts a leading minus, so "-2"
			// reaches the final branch and clears the image. Because only the first character is
			// checked, "10" would match "1" and show one star.
			if (current.getRating().startsWith("-1")) {
				rating.setImageResource(R.drawable.star_not_yet_rated_movers);
			}
			else if (current.getRating().startsWith("5")) {
				rating.setImageResource(R.drawable.star_five_moving_rating);
			}
			else if (current.getRating().startsWith("4")) {
				rating.setImageResource(R.drawable.star_four_moving_rating);
			}
			else if (current.getRating().startsWith("3")) {
				rating.setImageResource(R.drawable.star_three_moving_rating);
			}
			else if (current.getRating().startsWith("2")) {
				rating.setImageResource(R.drawable.star_two_moving_rating);
			}
			else if (current.getRating().startsWith("1")) {
				rating.setImageResource(R.drawable.star_one_moving_rating);
			}
			else if (current.getRating().startsWith("0")) {
				rating.setImageResource(R.drawable.star_zero_moving_rating);
			}
			else {
				rating.setImageDrawable(null);
			}
		}
		
		if (text != null) {
			text.setText(current.getText());
		}
		
		return result;
	}
}
