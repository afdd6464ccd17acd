// Stand-in for rosuh AndroidFilePicker's entry point (me.rosuh.filepicker.config.FilePickerManager,
// a Kotlin object, hence INSTANCE). The picking is done by the system's document picker through
// FilePickerActivity, which leaves the chosen files' paths here for obtainData.
package me.rosuh.filepicker.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private List<String> dataList = new ArrayList<>();

    public FilePickerConfig from(Activity activity) {
        return new FilePickerConfig(activity);
    }

    /** The paths chosen in the last pick, empty when it was cancelled. */
    public List<String> obtainData() {
        return dataList;
    }

    public void saveData(List<String> paths) {
        dataList = paths;
    }
}
