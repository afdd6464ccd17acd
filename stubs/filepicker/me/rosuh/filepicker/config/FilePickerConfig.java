// Stand-in for rosuh AndroidFilePicker's pick settings (me.rosuh.filepicker.config.FilePickerConfig).
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import me.rosuh.filepicker.FilePickerActivity;

public class FilePickerConfig {
    private final Activity activity;
    private int maxSelectable = Integer.MAX_VALUE;
    private boolean singleChoice;

    FilePickerConfig(Activity activity) {
        this.activity = activity;
    }

    public FilePickerConfig maxSelectable(int max) {
        maxSelectable = max;
        return this;
    }

    public FilePickerConfig enableSingleChoice() {
        singleChoice = true;
        return this;
    }

    /** The theme styled the library's own file list; the system's picker keeps its own look. */
    public FilePickerConfig setTheme(int themeId) {
        return this;
    }

    /** The activity hears requestCode with RESULT_OK once files are chosen; obtainData has them then. */
    public void forResult(int requestCode) {
        FilePickerManager.INSTANCE.saveData(new ArrayList<>());
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX, singleChoice ? 1 : maxSelectable), requestCode);
    }
}
