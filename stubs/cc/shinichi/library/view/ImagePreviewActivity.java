/* Stand-in for BigImageViewPager's viewer screen: shows the picture at ImagePreview's index, whole,
 * on black; a tap closes it. */
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import java.io.IOException;
import java.io.InputStream;

public class ImagePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImagePreview preview = ImagePreview.getInstance();
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(preview.getImageList().get(preview.getIndex())))) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A picture that can't be read leaves the viewer black.
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setContentView(image);
    }
}
