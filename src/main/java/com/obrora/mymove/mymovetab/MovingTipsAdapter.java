/*
 * List adapter for feed messages that also loads each row's image in the background and caches it
 * in a map keyed by image URL. As an Observer of the view model, it redraws on every notify.
 * getView shows a cached image or starts a download. Each finished download stores its result and
 * redraws, so rows fill in as their images arrive.
 */
package com.obrora.mymove.mymovetab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrora.mymove.R;
import com.obrora.mymove.mymovetab.parser.Message;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class MovingTipsAdapter extends ArrayAdapter<Message> implements
		Observer {

	private final LayoutInflater inflater;

	/**
	 * A key with a null value marks a failed download: the key is present, so no new request is
	 * made for it and the row stays without an image.
	 */
	private HashMap<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

	public HashMap<String, Bitmap> getThumbnails() {
		return thumbnails;
	}

	public void setThumbnails(HashMap<String, Bitmap> thumbnails) {
		this.thumbnails = thumbnails;
	}

	public MovingTipsAdapter(Context context, int textViewResourseId,
			ArrayList<Message> items) {
		super(context, textViewResourseId, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Called through Observable.notifyObservers. The item list is shared with the view model,
		// so only a redraw is needed.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View result = convertView;
		if (result == null) {
			// A recycled row is reused, so every view in it is set again below, and the icon is
			// cleared when its image is not cached.
			result = inflater.inflate(R.layout.moving_tips_list_item, null);
		}
		Message current = getItem(position);

		ImageView icon = (ImageView) result.findViewById(R.id.feed_title_image);
		TextView title = (TextView) result.findViewById(R.id.feed_title);
		TextView updateDate = (TextView) result.findViewById(R.id.feed_update_date);

		if (icon != null) {
			// Example: on a row's first render its image URL is not in the map, so a download
			// starts and no image is shown. The redraw after onPostExecute finds the key and shows
			// the bitmap.
			if (!thumbnails.containsKey(current.getImageLink())) {
				requestThumbnail(current.getImageLink());
				icon.setImageBitmap(null);
			} else {
				Bitmap thumb = thumbnails.get(current.getImageLink());
				icon.setImageBitmap(thumb);
			}
		}

		if (title != null) {
			title.setText(current.getTitle());
		}
		if (updateDate != null) {
			// The row's date view is filled from the message description.
			updateDate.setText(current.getDescription());
		}

		return result;
	}

	private void requestThumbnail(final String url) {
		if (thumbnails.containsKey(url)) {
			this.notifyDataSetChanged();
		} else {
			new AsyncTask<String, Void, Bitmap>() {
				@Override
				protected Bitmap doInBackground(String... params) {
					// Any failure (bad URL, I/O error or data that will not decode) leaves bitmap
					// null instead of throwing.
					Bitmap bitmap = null;
					try {
						InputStream is = (InputStream) new URL(params[0])
								.getContent();
						bitmap = BitmapFactory.decodeStream(is);
						is.close();
					} catch (Exception e) {

					}
					return bitmap;
				}

				@Override
				protected void onPostExecute(Bitmap result) {
					// onPostExecute runs on the UI thread, so the map and the adapter change there
					// and not in the worker.
					MovingTipsAdapter.this.thumbnails.put(url, result);
					MovingTipsAdapter.this.notifyDataSetChanged();
				}
			}.execute(url);
		}
	}

}
