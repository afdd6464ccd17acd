package cn.telbevo.pstch.util;

import android.media.MediaMetadataRetriever;

/**
 * Reads facts of local media files.
 */
public class MediaPlayerUtil {

    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();

    public static MediaPlayerUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The length of the audio or video at path in whole seconds, 0 when it cannot be read.
     */
    public int getMediaDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
