// Stand-in for the Imaging library's photo editor (me.minetsh.imaging.IMGEditActivity). It has no
// drawing tools: it shows the image of "IMAGE_URI" and, on 完成 (done), saves it unchanged to
// "IMAGE_SAVE_PATH" and answers RESULT_OK; 取消 (cancel) or back answers RESULT_CANCELED.
package me.minetsh.imaging;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the image at IMAGE_URI, decoded at a sample size equal to its width divided by the screen
 * width, at least 1 (for example, 3000 / 1080 gives 2). On done it copies the file byte for byte
 * to IMAGE_SAVE_PATH; if the copy fails it still finishes, without setting RESULT_OK, so the
 * caller gets RESULT_CANCELED.
 */
public class IMGEditActivity extends Activity {
    private String sourcePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra("IMAGE_URI");
        if (uri == null) {
            finish();
            return;
        }
        sourcePath = uri.getPath();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        options.inSampleSize = Math.max(1, options.outWidth / getResources().getDisplayMetrics().widthPixels);
        options.inJustDecodeBounds = false;
        image.setImageBitmap(BitmapFactory.decodeFile(sourcePath, options));
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> save());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        setContentView(root);
    }

    private void save() {
        File target = new File(getIntent().getStringExtra("IMAGE_SAVE_PATH"));
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            setResult(RESULT_OK);
        } catch (IOException e) {
            Log.e("IMGEditActivity", "cannot save " + target, e);
        }
        finish();
    }
}
