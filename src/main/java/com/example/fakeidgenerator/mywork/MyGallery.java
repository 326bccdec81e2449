/*
 * Lists the saved snapshots as a grid of thumbnails and opens ImageDetail for the tapped one. An
 * AsyncTask decodes each file of the PassportSave folder into full-size bitmaps in photo off the
 * UI thread, then installs ImageAdapter. Its getView scales a bitmap to a sixth of its size on
 * first use and keeps it in cache by position. Grid position n indexes photo, imageFileList and
 * cache alike. When ImageDetail reports a deletion, onStart empties these and loads again.
 */
package com.example.fakeidgenerator.mywork;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.id.card.generator.fake.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyGallery extends Activity {
	private AdView adview;
	/**
	 * Full-size decoded bitmaps in directory listing order, including null for files that decode
	 * to nothing.
	 */
	private ArrayList<Bitmap> photo = new ArrayList<Bitmap>();
	private GridView gridView;
	private ImageAdapter imageAdapter;
	private static String newFolder = "/PassportSave/";

	private static String extStorageDirectory = Environment
			.getExternalStorageDirectory().toString();
	private String[] imageFileList;
	private String _location;
	/**
	 * Keyed by grid position; the value is the scaled thumbnail, or null for an unreadable file.
	 */
	private HashMap<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.work_category);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.layout);

		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.adMobId));
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else
			adLayout.setVisibility(View.GONE);

		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent(MyGallery.this, ImageDetail.class);
				// position indexes imageFileList directly, relying on photo and the list sharing the
				// same order.
				intent.putExtra("ImgUrl", imageFileList[position]);
				startActivity(intent);

			}
		});

		// The first load starts here; later reloads come only from onStart after a deletion.
		new MyGalleryAsy().execute();

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (ImageDetail.deleted) {
			// readImage appends to photo, so a fresh list and an empty cache are needed before
			// reloading. Otherwise old thumbnails would remain and positions would shift. The old
			// adapter is detached, so the grid reads neither list while they are refilled, and
			// shows no cell if none is left.
			gridView.setAdapter(null);
			photo = new ArrayList<Bitmap>();
			cache.clear();
			new MyGalleryAsy().execute();
			ImageDetail.deleted = false;
		}

	}

	/**
	 * Runs on the worker thread, filling photo and imageFileList, which the UI thread reads after
	 * onPostExecute.
	 */
	private void readImage() {
		try {

			if (isSdPresent()) {
				_location = extStorageDirectory + newFolder;

			} else
				_location = getFilesDir() + newFolder;

			File folder = new File(_location);

			if (folder.isDirectory()) {
				// File.list gives names in no guaranteed order and null on an I/O error, which the
				// check below guards.
				imageFileList = folder.list();

				if (imageFileList != null) {
					for (int i = 0; i < imageFileList.length; i++) {
						try {
							// _location already ends with a slash, so the trimmed name is appended
							// directly.
							photo.add(BitmapFactory.decodeFile(_location
									+ imageFileList[i].trim()));
						} catch (Exception e) {

						}
					}
				}
			}
		} catch (Exception e) {
		}

	}

	public static boolean isSdPresent() {

		return android.os.Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground on a worker
	 * thread, so the dialog and grid are touched only on the UI thread.
	 */
	public class MyGalleryAsy extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog;
		Bitmap mBitmap;

		@Override
		protected void onPreExecute() {

			// Start progress loader.
			dialog = ProgressDialog.show(MyGallery.this, "", "Loading ...",
					true);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			readImage();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Stop progress loader.
			dialog.dismiss();

			DisplayMetrics displayMatrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMatrics);

			// On a display 1080 pixels wide this gives 360, used below as each cell's height.
			int screenWidth = displayMatrics.widthPixels / 3;

			// With no photos no adapter is installed, so after a deletion that leaves the folder
			// empty the grid stays blank.
			if (photo.size() > 0) {

				imageAdapter = new ImageAdapter(MyGallery.this, screenWidth);
				gridView.setAdapter(imageAdapter);
			}

		}

	}

	/**
	 * A 1080 by 1920 bitmap becomes a 180 by 320 thumbnail. If scaling runs out of memory, the
	 * whole cache is dropped and the unscaled bitmap from photo is returned for that cell.
	 */
	private Bitmap cacheImage(Integer key) {
		Bitmap temp = null;
		try {
			if (cache.containsKey(key))
				temp = cache.get(key);
			else {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPurgeable = true;

				temp = photo.get(key);
				// an unreadable file has a null entry and gets an empty cell
				if (temp != null)
					temp = Bitmap
							.createScaledBitmap(photo.get(key),
									temp.getWidth() / 6,
									temp.getHeight() / 6, true);

				cache.put(key, temp);
			}
			return temp;
		} catch (OutOfMemoryError e) {
			cache.clear();
			return temp;
		}

	}

	/**
	 * The count follows photo's size; getItem and getItemId return placeholders because the click
	 * handler works from the position alone.
	 */
	public class ImageAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater;
		private Context context;
		private int width;

		public ImageAdapter(Context c) {
			context = c;
		}

		public ImageAdapter(Context c, int widthPx) {
			context = c;
			width = widthPx;

		}

		public int getCount() {

			return photo.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A new row is inflated on every call without reusing convertView; the added ImageView
		 * fills the width and is width pixels tall, stretching the thumbnail with FIT_XY.
		 */
		public View getView(final int pos, View convertView, ViewGroup parent) {

			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = layoutInflater.inflate(R.layout.galleryadapter, null);

			RelativeLayout layout = (RelativeLayout) v
					.findViewById(R.id.galleryLayout);

			ImageView imageView = new ImageView(context);

			layout.addView(imageView, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, width));

			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			layout.setLayoutParams(new GridView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, width));
			imageView.setImageBitmap(cacheImage(pos));

			return v;
		}

		/**
		 * Replaces the shared list and tells the grid to redraw; cache, keyed by position, is left
		 * as it is.
		 */
		public void updateItemList(ArrayList<Bitmap> newItemList) {
			photo = newItemList;
			notifyDataSetChanged();
		}

	}

	/**
	 * Same rule as in the other screens: an active network that is connected or connecting means
	 * online.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

}
