// Stand-in for rosuh AndroidFilePicker's picking screen (me.rosuh.filepicker.FilePickerActivity):
// an invisible step that opens the system's ACTION_GET_CONTENT picker, copies each chosen
// document that is not a plain file into the cache, hands the paths to FilePickerManager and
// answers RESULT_OK (RESULT_CANCELED when nothing was chosen).
package me.rosuh.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

public class FilePickerActivity extends Activity {
    public static final String EXTRA_MAX = "max";

    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra(EXTRA_MAX, 1);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            try {
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                        paths.add(toPath(clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    paths.add(toPath(data.getData()));
                }
            } catch (IOException e) {
                Log.e("FilePicker", "cannot read the chosen file", e);
            }
        }
        FilePickerManager.INSTANCE.saveData(paths);
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK);
        finish();
    }

    private String toPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        // AndroidFilePicker browses storage and hands back the files' own paths; for a content URI
        // this stub hands back the path of a copy in the app's cache instead.
        File file = new File(getCacheDir(), "filepicker/" + System.currentTimeMillis() + "/" + name);
        file.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }
}
