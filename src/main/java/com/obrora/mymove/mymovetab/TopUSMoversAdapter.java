/*
 * Shows each Mover as one list row and redraws the list whenever an Observable it watches reports
 * a change. ArrayAdapter reads the list passed to the constructor, so a model that refills that
 * same list in place and then notifies will have its new contents shown. getView reuses recycled
 * rows and sets three things on each: a star image picked from the rating text, the mover's name,
 * and an "operates in" line that is hidden when there are no states.
 */
package com.obrora.mymove.mymovetab;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrora.mymove.R;
import com.obrora.mymove.mymovetab.TopUSMoversParser.Mover;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Each row view is looked up and null-checked, so a layout without one of the ids simply leaves
 * that field out.
 */
public class TopUSMoversAdapter extends ArrayAdapter<Mover> implements Observer {
    private final LayoutInflater inflater;
    
    public TopUSMoversAdapter(Context context, int textViewResourceId, List<Mover> movers) {
        // The resource id goes only to ArrayAdapter; getView below inflates its own layout and
        // does not use it.
        super(context, textViewResourceId, movers);
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * Both arguments are ignored, so any notification redraws every visible row from the current
     * list.
     */
    public void update(Observable observable, Object data) {
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its last mover's data, so every field below is set again on
        // each call.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.top_us_movers_item, null);
        }
        
        // getItem reads the list at this position, so the list must not shrink between the count
        // being taken and the rows being drawn.
        Mover mover = getItem(position);
                
        final ImageView ratingIcon = (ImageView) view.findViewById(R.id.ratingBar);
        final TextView name = (TextView) view.findViewById(R.id.top_mover_name);
        final TextView operatesIn = (TextView) view.findViewById(R.id.states_title);
        
        
        // Picks the star image from the first matching character of the rating text
        if (ratingIcon != null)
        {
        	// Only the rating's first character counts, so a half star is dropped: "4.5" shows
        	// four stars and "-3" shows not-yet-rated. If nothing matches, the image is cleared.
        	if (mover.getRating().startsWith("5"))
        	{
        		ratingIcon.setImageResource(R.drawable.star_five_moving_rating);
        	} else if (mover.getRating().startsWith("-"))
        	{
        		ratingIcon.setImageResource(R.drawable.star_not_yet_rated_movers);
        	} else if (mover.getRating().startsWith("4"))
        	{
        		ratingIcon.setImageResource(R.drawable.star_four_moving_rating);
        	} else if (mover.getRating().startsWith("3"))
        	{
        		ratingIcon.setImageResource(R.drawable.star_three_moving_rating);
        	} else if (mover.getRating().startsWith("2"))
        	{
        		ratingIcon.setImageResource(R.drawable.star_two_moving_rating);
        	} else if (mover.getRating().startsWith("1"))
        	{
        		ratingIcon.setImageResource(R.drawable.star_one_moving_rating);
        	} else if (mover.getRating().startsWith("0"))  
        	{
        		ratingIcon.setImageResource(R.drawable.star_zero_moving_rating);
        	} else
        	{
        		ratingIcon.setImageDrawable(null);
        	}
        	
        }
        
        
        if (name != null)
        {
        	name.setText(mover.getName());
        }
        
        if (operatesIn!=null){
        	// A null states value hides the view, which a recycled row may have shown.
        	if(mover.getStates()!=null){
        		operatesIn.setVisibility(View.VISIBLE);
        		// The operates_in string is filled with the states through String.format, then
        		// parsed as HTML. With states "NY, NJ", any tags in the string show as styled
        		// text.
        		operatesIn.setText(Html.fromHtml(String.format(getContext().getString(R.string.operates_in), mover.getStates())));
        	} else {
        		operatesIn.setVisibility(View.GONE);
        	}
        }
        
        return view;
    }
}
