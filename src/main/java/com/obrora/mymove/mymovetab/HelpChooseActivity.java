/*
 * Static screen that shows a step-by-step guide to choosing a moving company as a list built from
 * a fixed string array. onCreate removes the title bar, locks portrait orientation, inflates the
 * layout and binds each string to one row through an ArrayAdapter. Nothing is loaded from the
 * network, and the list does not change after creation.
 */
package com.obrora.mymove.mymovetab;

import android.app.ListActivity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.obrora.mymove.R;

public class HelpChooseActivity extends ListActivity {

	/**
	 * Array order is display order: the introduction comes first and the numbered steps follow.
	 * The numeric comments count array positions from 1, so each is one ahead of the step number
	 * in its text.
	 */
	private static final String[] items = { 
			// 1	
			"It is always a good idea to research your preferred moving company in advance. This could save you a lot of troubles later if it is not a trustworthy company. Here is a brief tutorial how to choose the best company:",
			// 2	
			"1. Make a list of several moving companies. Search online for movers in your area or choose moving companies from the Movers by State tab.",
			// 3
			"2. Read some moving reviews on the moving companies you have selected.",
			// 4
			"3. Call all moving companies with 4 or 5 stars and ask for free moving quotes based on the calculated weight from the Add Your Move tab.",
			
			// 5
			"4. Optional: Check the company's DOT registration (the Departmenf of Transportation registration) to make sure that the company you are about to use is a licensed one.",
			// 6
			"5. Optional: Ask for additional insurance to make sure your move will be handled with care. All moves are insured for $0.60 per lbs by law, but this is usually not enough if you are about to move expensive furniture pieces.",
			// 7
			"6. Optional: If you have flexabillity on the moving dates always choose the earliest date and time. This will give you some extra time if your movers do not show up on the moving day or if you want to change the moving company in the last minute.",
			// 8
			"7. Ask your movers for a written binding estimate. This will guarantee you that the final moving cost will change with no more than 10% from the original moving estimate. Be careful - some movers will have you sign a Revision of Written Estimate. If you decide to do so, the moving company can increase (or decrease) the overall moving price with a lot more than the inital estimate.",
			// 9
			"8. Do not sign documents with bank fields. It is always a good idea to have the movers send you a copy of all the paperwork several days in advance so you can carefully read the fine print.",
			// 10
			"9. Most of the moving companies will require a deposit when booking your move to reserve the date for you. The usual deposit is about 10% of the estimated moving cost.",
			// 11
			"10. Now you can safely choose the preferred moving company for your upcoming move.",
			// 12
			"11. Make sure you rate your moving company after the move is completed."

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws once the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.help_choose);

		// A null divider removes the separator lines between rows.
		getListView().setDivider(null);

		// help_choose_item has to contain a TextView with id help_label, because ArrayAdapter
		// writes each string into that view.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.help_choose_item, R.id.help_label, items);
		setListAdapter(adapter);

	}

	/**
	 * The body ignores configuration changes that reach this callback.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
