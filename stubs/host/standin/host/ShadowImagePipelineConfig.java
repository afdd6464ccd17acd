/*
 * Host part (Robolectric plays Android): Fresco's native memory chunks need a .so that Robolectric
 * does not load, so the image pipeline keeps encoded images in Java buffers instead; its native
 * transcoder (resize and rotate) is such a .so too, so the Java one does that work.
 */
package standin.host;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {

    @Implementation
    public int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }

    @Implementation
    public Integer getImageTranscoderType() {
        return ImageTranscoderType.JAVA_TRANSCODER;
    }
}
