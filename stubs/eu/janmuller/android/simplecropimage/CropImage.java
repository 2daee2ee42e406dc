// Stand-in for the crop screen library, which is not served here: with no screen of its own it
// cuts the centre of the picture at IMAGE_PATH1 to aspectX:aspectY, saves it at "image-path" and
// returns that path.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The user cannot move or size the box here, as the library's crop screen allows.
 */
public class CropImage extends Activity {
    public static final String IMAGE_PATH1 = "source-image-path";
    private static final String IMAGE_PATH = "image-path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String inputPath = intent.getStringExtra(IMAGE_PATH1);
        String outputPath = intent.getStringExtra(IMAGE_PATH);
        int aspectX = intent.getIntExtra("aspectX", 1);
        int aspectY = intent.getIntExtra("aspectY", 1);

        Bitmap source = BitmapFactory.decodeFile(inputPath);
        if (source == null) {
            Log.w("CropImage", "no picture to crop at " + inputPath);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // The widest aspectX:aspectY box that fits, centred.
        int cropWidth = width;
        // For a 400x300 picture at 1:1, cropHeight 400 exceeds 300, so the box becomes 300x300 at
        // offset (50, 0).
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);

        Bitmap.CompressFormat format = outputPath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            if (!cropped.compress(format, 90, out)) {
                throw new IOException("could not encode the crop");
            }
        } catch (IOException e) {
            Log.w("CropImage", "could not save the crop at " + outputPath, e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, outputPath));
        finish();
    }
}
