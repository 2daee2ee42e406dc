/*
 * Shows the player's profile screen: name, chip total, win, loss and played counts, and an avatar,
 * all read from Preference in SetData. Clicks go through onClick, which either toggles inline name
 * editing or starts the avatar flow: a permission check, a gallery-or-camera dialog, then the crop
 * activity, whose returned path is saved and drawn in onActivityResult. Picked or captured photos
 * land in mFileTemp1, and mFileTemp is handed to the cropper as its image-path. The static handler
 * built in InitHandler is copied into myData.handler on every resume; it refreshes the chip text
 * or the isCheck flags depending on msg.what.
 */
package com.selnozo.mindi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.utils.AppData;
import com.utils.AppFonts;
import com.utils.CircularImageView;
import com.utils.Logger;
import com.utils.Music;
import com.utils.Preference;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("ALL")


public class Profile extends BaseAd implements View.OnClickListener {
	/**
	 * Static, so it outlives any single instance until onDestroy sets it to null; InitHandler
	 * replaces it on every onCreate.
	 */
	public static Handler handler;
	TextView UserName;
	AppFonts fonts;
	Button editavatarbtn;
	ImageView verticaldeviderline, editname, close, playerstatisticsline;
	CircularImageView userprofileimg;
	TextView titletxt, playerstatisticstxt, gamesplayedtxt, gamesplayedcounter, gameswontxt, gameswoncounter, gameslosttxt, gameslostcounter;
	private TextView totalcointamount;
	Music musicManager;

	// Profile Image //
	private File mFileTemp;
	/**
	 * Receives the raw image: the gallery stream is copied here, and the camera is told to write
	 * here through EXTRA_OUTPUT.
	 */
	private File mFileTemp1;
	public final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public final String TEMP_PHOTO_FILE_NAME1 = "temp_photo1.jpg";
	public final int REQUEST_CODE_GALLERY = 0x1;
	public final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public final int REQUEST_CODE_CROP_IMAGE = 0x3;
	EditText editusernametxtbox;
	/**
	 * Overwritten in onCreate from the "FromWhere" extra; true hides the avatar and name edit
	 * controls.
	 */
	boolean isFromPlaying = true;
	AppData myData = AppData.getInstance();
	/**
	 * Ten flags kept one-hot by handler message 10, so msg.arg1 must lie in 0..9.
	 */
	ArrayList<Boolean> isCheck = new ArrayList<Boolean>(Collections.nCopies(10, false));
	/**
	 * Time of the last accepted click, measured on the elapsedRealtime clock that onClick's
	 * debounce compares against.
	 */
	private long mLastClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profiles);
		// ---------------------------- Font and sound -------------------------
		fonts = new AppFonts(getAssets());
		musicManager = Music.getInstance(this.getApplicationContext());
		InitHandler();
		// Must run before the FromWhere check and SetData, because both write to the views it
		// looks up.
		DefineIds();
		// The launching intent must carry extras; if the key alone is absent, getBoolean returns
		// false and editing stays enabled.
		isFromPlaying = this.getIntent().getExtras().getBoolean("FromWhere");
		if (isFromPlaying == true) {
			editavatarbtn.setVisibility(View.GONE);
			editname.setVisibility(View.GONE);

		}
		Preference.SetId("ifjaffiggb7777");
		SetData();

		// Both temp files sit in the external storage root when it is mounted, otherwise in the
		// app's private files directory.
		final String state = Environment.getExternalStorageState();
		try {
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);

				mFileTemp1 = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME1);
			} else {
				mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);

				mFileTemp1 = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The keyboard's Done key commits the name the same way as the save branch of onClick.
		// Empty or whitespace-only input keeps the old name, and returning false leaves the
		// default IME handling in place.
		editusernametxtbox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					editusernametxtbox.setVisibility(View.INVISIBLE);
					String text = editusernametxtbox.getText().toString().trim();
					editusernametxtbox.setText("");
					if (!text.equalsIgnoreCase("")) {
						UserName.setText(text);
						Preference.SetUserName(text);
						myData.isnetworkavaliable(Profile.this);
					}
					UserName.setVisibility(View.VISIBLE);
					editname.setBackgroundResource(R.drawable.editname);
					return false;
				}
				return false;
			}
		});
	}

	private void DefineIds() {
		titletxt = findViewById(R.id.titletxt);
		totalcointamount = findViewById(R.id.totalcointamount);
		UserName = findViewById(R.id.title);

		editusernametxtbox = findViewById(R.id.editusernametxtbox);

		playerstatisticstxt = findViewById(R.id.playerstatisticstxt);

		close = findViewById(R.id.close);

		editavatarbtn = findViewById(R.id.editavatarbtn);

		verticaldeviderline = findViewById(R.id.verticaldeviderline);
		playerstatisticsline = findViewById(R.id.playerstatisticsline);
		try {
			userprofileimg = findViewById(R.id.userprofileimg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editname = findViewById(R.id.editname);

		SetUpStatistics();
		close.setOnClickListener(this);
		editavatarbtn.setOnClickListener(this);
		editname.setOnClickListener(this);
	}

	@SuppressLint("SetTextI18n")
	private void SetData() {
		UserName.setText(Preference.GetUserName());
		// The chip count is turned into a string first, because Preference.GetNumberFormat formats
		// text.
		String chipstxt = "" + Preference.GetChips();
		totalcointamount.setText(Preference.GetNumberFormat(chipstxt));

		try {
			// setting the statistics //
			gameslostcounter.setText(Preference.GetGameLost() + "");
			// Played is derived rather than stored: 7 wins and 3 losses show 10.
			gamesplayedcounter.setText((Preference.GetGameWin() + Preference.GetGameLost()) + "");
			gameswoncounter.setText(Preference.GetGameWin() + "");

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			UserName.setText(Preference.GetUserName());
			// An empty saved path means the built-in drawable from getProfile_pic is used.
			// Otherwise the file is decoded and scaled to 256x256 without filtering. If the file
			// is gone, decodeFile returns null and the scaling call throws, which the catch
			// absorbs, so the layout's image stays.
			if (Preference.GetUserPicture().equals("")) {
				userprofileimg.setImageResource(Preference.getProfile_pic());

			} else {
				Bitmap photo = BitmapFactory.decodeFile(Preference
						.GetUserPicture());
				Bitmap newone = Bitmap.createScaledBitmap(photo, 256, 256, false);
				userprofileimg.setImageBitmap(newone);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void SetUpStatistics() {
		gameswontxt = findViewById(R.id.gameswontxt);
		gameswoncounter = findViewById(R.id.gameswoncounter);

		gameslosttxt = findViewById(R.id.gameslosttxt);
		gameslostcounter = findViewById(R.id.gameslostcounter);

		gamesplayedtxt = findViewById(R.id.gamesplayedtxt);
		gamesplayedcounter = findViewById(R.id.gamesplayedcounter);

	}

	private void CheckPermissionPop() {
		// Both storage permissions must already be granted to skip the explanation dialog.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			ChoosePhotoSelectOpn();
		} else {
			GrantPermisssion();
		}

	}

	@SuppressLint("SetTextI18n")
	private void GrantPermisssion() {
		// The dialog is not cancelable, so it closes only through Allow or the close icon. Allow
		// requests both permissions under code 1001, which onRequestPermissionsResult matches.
		final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		TextView alerttitle = dialog.findViewById(R.id.title);
		ImageView imgclose = dialog.findViewById(R.id.close);
		TextView alertdecription = dialog.findViewById(R.id.alertpopupdescription);
		MagicTextView ok = dialog.findViewById(R.id.yesbutton1);
		MagicTextView cancel = dialog.findViewById(R.id.nobutton2);
		alerttitle.setTypeface(fonts.PSRegular);
		alertdecription.setTypeface(fonts.PSRegular);
		ok.setTypeface(fonts.PSRegular);
		alerttitle.setText("Give Permission");
		alertdecription.setText("Please Allow Permission To \n editname Profile Image...");
		ok.setText("Allow");
		cancel.setVisibility(View.GONE);
		imgclose.setVisibility(View.VISIBLE);
		ok.setOnClickListener(v -> {

			ActivityCompat.requestPermissions(Profile.this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);

			Music.buttonclick();
			AppData.dismissdialogpopup(dialog);
		});
		imgclose.setOnClickListener(v -> {

			Music.buttonclick();
			AppData.dismissdialogpopup(dialog);
		});
		// Skips showing the dialog when the activity is already finishing.
		if (!isFinishing()) {
			AppData.showdialogpopup(dialog);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 1001) {
			// Only the first result, write storage, is checked before opening the chooser.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				ChoosePhotoSelectOpn();
			}
		}
	}

	private void ChoosePhotoSelectOpn() {

		final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alertsmall);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		final MagicTextView btnGallery = dialog.findViewById(R.id.yesbutton1);
		final MagicTextView btnCamera = dialog.findViewById(R.id.nobutton2);

		final ImageView Close = dialog.findViewById(R.id.close);
		// Requests any image type through ACTION_GET_CONTENT; the result comes back under
		// REQUEST_CODE_GALLERY.
		btnGallery.setOnClickListener(view -> {
			try {
				Music.buttonclick();
				AppData.dismissdialogpopup(dialog);
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_GALLERY);

			} catch (Exception e) {
				Logger.Print("btnGalleryClick ==>" + e);
				e.printStackTrace();
			}
		});

		btnCamera.setOnClickListener(view -> {
			try {
				Music.buttonclick();
				AppData.dismissdialogpopup(dialog);
				final String state = Environment.getExternalStorageState();
				Intent takePictureFromCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// When storage is mounted, output goes to mFileTemp1, as a file URI below API 21
				// and as a FileProvider content URI from 21 on. When it is not mounted,
				// EXTRA_OUTPUT is null.
				takePictureFromCameraIntent
						.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Environment.MEDIA_MOUNTED.equals(state) ? Build.VERSION.SDK_INT < 21 ? Uri
										.fromFile(mFileTemp1) : FileProvider.getUriForFile(
										Profile.this, "com.selnozo.mindi.provider", mFileTemp1)
										: null);
				takePictureFromCameraIntent.putExtra("return-data",
						true);
				startActivityForResult(takePictureFromCameraIntent,
						REQUEST_CODE_TAKE_PICTURE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

		Close.setOnClickListener(view -> {
			Music.buttonclick();
			AppData.dismissdialogpopup(dialog);
		});
		if (!isFinishing()) {
			AppData.showdialogpopup(dialog);
		}
	}

	@SuppressWarnings("resource")
	private void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Copies in 1024-byte chunks until read returns -1. It does not close either stream; the
		// caller owns them.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
									Intent imageReturnedIntent) {
		// Cancelled or failed results from all three requests are dropped here.
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			if (requestCode == REQUEST_CODE_GALLERY) {
				// Copies the chosen content into mFileTemp1. The streams are closed explicitly
				// before startCropImage, so the file is fully written before the cropper reads it.
				try (InputStream inputStream = getContentResolver()
							.openInputStream(imageReturnedIntent.getData());
					 FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp1)) {
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();
					startCropImage();

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
				// The camera has already written to mFileTemp1 through EXTRA_OUTPUT, so cropping
				// starts directly.
				startCropImage();
			} else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
				// The crop result path is saved, Dashboard.isChangeImage is set, and the image is
				// reloaded at 256x256 the same way SetData does it.
				String path = imageReturnedIntent
						.getStringExtra("image-path");
				if (path == null) {
					return;
				}
				Dashboard.isChangeImage = true;
				Preference.SetUserPicture(path);
				try {
					Bitmap photo = BitmapFactory.decodeFile(Preference
							.GetUserPicture());
					Bitmap newone = Bitmap.createScaledBitmap(photo, 256, 256,
							false);
					userprofileimg.setImageBitmap(newone);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	private void startCropImage() {
		try {
			Intent intent = new Intent(this, CropImage.class);
			// mFileTemp goes in as image-path and mFileTemp1 as IMAGE_PATH1. Equal aspect values,
			// 6 and 6, give a square crop, which matches the square 256x256 display.
			intent.putExtra("image-path", mFileTemp.getPath());
			intent.putExtra(CropImage.IMAGE_PATH1, mFileTemp1.getPath());
			intent.putExtra("scale", true);
			intent.putExtra("aspectX", 6);
			intent.putExtra("aspectY", 6);
			startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Uses the same exit animation as the close button in onClick.
		finish();
		overridePendingTransition(R.anim.none, R.anim.tolefttoright);
	}

	@Override
	public void onClick(View v) {
		// ignore clicks that come within a second of the previous one
		if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();
		if (v == close) {
			Music.buttonclick();
			finish();
			overridePendingTransition(R.anim.none, R.anim.tolefttoright);
		} else if (v == editavatarbtn) {
			Music.buttonclick();
			CheckPermissionPop();
		} else if (v == editname) {
			Music.buttonclick();

			// UserName's visibility doubles as the mode flag: visible means view mode, so this
			// click enters edit mode, and otherwise it saves.
			if (UserName.getVisibility() == View.VISIBLE) {
				editusernametxtbox.setVisibility(View.VISIBLE);
				editusernametxtbox.setText(Preference.GetUserName());
				// Puts the cursor at the end of the prefilled name.
				editusernametxtbox.setSelection(editusernametxtbox.getText().length());
				UserName.setVisibility(View.INVISIBLE);
				editname.setBackgroundResource(R.drawable.savename);
			} else {
				editusernametxtbox.setVisibility(View.INVISIBLE);
				String text = editusernametxtbox.getText().toString().trim();
				editusernametxtbox.setText("");
				if (!text.equalsIgnoreCase("")) {
					UserName.setText(text);
					Preference.SetUserName(text);
					myData.isnetworkavaliable(Profile.this);
				}
				UserName.setVisibility(View.VISIBLE);
				editname.setBackgroundResource(R.drawable.editname);
			}


		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so the handler, whose callback touches this activity's
		// views, is not kept through it.
		handler = null;
		try {
			editname.setImageResource(0);
			close.setImageResource(0);

			try {
				userprofileimg.setImageResource(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			editavatarbtn.setBackgroundResource(0);
			verticaldeviderline.setBackgroundResource(0);
			// Releases the avatar bitmap after the drawable is cleared; the outer catch covers
			// views that were never found.
			userprofileimg.destroyBitmap();
			userprofileimg.setImageBitmap(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A zero display size sends the user to Login with CLEAR_TOP. Execution still continues
		// below and measures the display anyway.
		if (myData.Height == 0 || myData.Width == 0) {
			Intent intent = new Intent(Profile.this, Login.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		try {
			AppData.setContext(this);
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			myData.Height = displaymetrics.heightPixels;
			myData.Width = displaymetrics.widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Republished on each resume so myData.handler points at this screen's handler.
		myData.handler = handler;

		// Reloads the name in case it changed while the activity was paused.
		UserName.setText(Preference.GetUserName());
	}

	private void InitHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// 9965: refresh the chip count
				if (msg.what == 9965) {
					// Reads the chip value again from Preference rather than from the message.
					String chipstxt = Preference.GetChips() + "";
					totalcointamount.setText(Preference.GetNumberFormat(chipstxt));
				}

				// 10: mark only the entry at arg1 as checked
				if (msg.what == 10) {
					int index = msg.arg1;
					for (int i = 0; i < 10; i++) {
						isCheck.set(i, false);

					}
					// Every flag is cleared first, so only the one at arg1 ends up true: arg1 of 3
					// sets index 3 alone.
					isCheck.set(index, true);
				}
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});

	}

}
