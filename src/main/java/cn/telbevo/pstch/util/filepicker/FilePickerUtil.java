/*
 * Launches a themed file picker limited to a single chosen file, whose result returns to the
 * activity under the caller's request code.
 */
package cn.telbevo.pstch.util.filepicker;

import android.app.Activity;

import cn.telbevo.pstch.R;

import me.rosuh.filepicker.config.FilePickerManager;

public class FilePickerUtil {


    public static void selectMimeTypeFile(Activity context, int requestCode) {
        FilePickerManager.INSTANCE.from(context)
                .maxSelectable(1)
                .enableSingleChoice()
                .setTheme(R.style.FilePickerStyle)
                .forResult(requestCode);
    }

}
