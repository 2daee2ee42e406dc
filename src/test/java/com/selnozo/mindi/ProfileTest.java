/*
 * Walks the profile screen end to end, starting from Login and following the intents each screen
 * starts. It checks the stats, name editing, the storage-permission request, the camera and
 * gallery choices, cropping and a handler message. dashboard and tap are public helpers that other
 * test classes reuse for the same start and for guarded taps. Preferences are set before the
 * screens are built, since the screens read them on creation. Native graphics mode makes bitmaps
 * hold real pixels, which the avatar checks read.
 */
package com.selnozo.mindi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.Preference;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w731dp-h411dp-land")
public class ProfileTest {

    /** Starts the app at its launcher (Login) and returns the Dashboard it opens. */
    public static ActivityController<Dashboard> dashboard() {
        // Login moves on by itself after a delay. Idling the main looper for one second lets that
        // start fire, so the next started intent is the Dashboard's.
        Robolectric.buildActivity(Login.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<Dashboard> d = Robolectric.buildActivity(Dashboard.class, next).setup();
        // Lets work the Dashboard posts after creation run before callers tap it.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return d;
    }

    /** Taps a view after the screens' double-tap guards have passed. */
    public static void tap(Activity a, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        a.findViewById(id).performClick();
        // Runs whatever the click posted, so callers can assert on its effects right away.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsStatsEditsNameAndAvatar() throws Exception {
        Preference.SetChips(25000);
        Preference.SetGameWin(7);
        Preference.SetGameLost(3);
        Preference.SetUserName("Asha");
        Preference.SetUserPicture("");
        Dashboard dash = dashboard().get();
        tap(dash, R.id.profilebtnframe);
        Intent open = shadowOf(dash).getNextStartedActivity();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Profile p = Robolectric.buildActivity(Profile.class, open).setup().get();
        assertEquals("25,000", text(p, R.id.totalcointamount));
        assertEquals("7", text(p, R.id.gameswoncounter));
        assertEquals("3", text(p, R.id.gameslostcounter));
        // Games played is won plus lost: 7 + 3 = 10.
        assertEquals("10", text(p, R.id.gamesplayedcounter));

        // Pencil: edit, then save a new name.
        EditText box = p.findViewById(R.id.editusernametxtbox);
        // The first pencil tap opens the box filled with the current name. The second saves it,
        // trimming " Ravi " to "Ravi" and updating the title too.
        tap(p, R.id.editname);
        assertEquals("Asha", box.getText().toString());
        box.setText(" Ravi ");
        tap(p, R.id.editname);
        assertEquals("Ravi", Preference.GetUserName());
        assertEquals("Ravi", text(p, R.id.title));
        // Keyboard Done: a new name is saved, an empty one keeps the old.
        tap(p, R.id.editname);
        box.setText("Mina");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Mina", Preference.GetUserName());
        tap(p, R.id.editname);
        // A name that is blank after trimming is not saved, yet the title is shown again.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Mina", Preference.GetUserName());
        assertEquals(View.VISIBLE, p.findViewById(R.id.title).getVisibility());

        // Avatar: without storage permission the app asks for it first.
        tap(p, R.id.editavatarbtn);
        // With no storage permission yet, yes on the first dialog ends in a request for both
        // storage permissions instead of a picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton1).performClick();
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(perms, shadowOf(p).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Robolectric does not deliver the permission result by itself, so it is passed by hand
        // with request code 1001; after that the picture-source dialog appears.
        p.onRequestPermissionsResult(1001, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Dialog choose = ShadowDialog.getLatestDialog();
        // nobutton2 picks the camera, whose intent carries an output location to write into.
        choose.findViewById(R.id.nobutton2).performClick();
        Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        tap(p, R.id.editavatarbtn);
        // With permission already granted, yes on the first dialog goes straight to the gallery: a
        // chooser wrapping a GET_CONTENT intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton1).performClick();
        Intent gallery = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The gallery hands back a picture; Profile sends it to the crop screen.
        File pic = new File(p.getCacheDir(), "picked.png");
        // A 40 by 20 solid green PNG in the cache is handed back as the picked file.
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        src.eraseColor(0xFF00AA00);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        Intent crop = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        // Only create is run on the crop screen. The result it sets there is fed back to Profile
        // as the crop request's result.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).create().get();
        shadowOf(p).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The saved picture path is the crop intent's image-path extra, and that file has content.
        assertEquals(crop.getStringExtra("image-path"), Preference.GetUserPicture());
        assertTrue(new File(Preference.GetUserPicture()).length() > 0);
        Bitmap shown = ((BitmapDrawable) ((ImageView) p.findViewById(R.id.userprofileimg)).getDrawable()).getBitmap();
        // The avatar view shows a 256-pixel-wide bitmap whose centre is still the picked green,
        // within 4 per channel. The stored file is 20 wide, from the 40 by 20 source.
        assertEquals(256, shown.getWidth());
        assertEquals(0xAA, Color.green(shown.getPixel(128, 128)), 4);
        assertEquals(20, BitmapFactory.decodeFile(Preference.GetUserPicture()).getWidth());

        // Message 10 marks only the entry at arg1 as checked.
        Profile.handler.sendMessage(Message.obtain(null, 10, 3, 0));
        // The message is handled only when the main looper runs.
        ShadowLooper.idleMainLooper();
        assertTrue(p.isCheck.get(3));
        assertFalse(p.isCheck.get(0));
    }
}
