/*
 * A Glide ResourceDecoder that passes a File through unchanged. handles delegates to
 * canHandleFile, which accepts every input. decode delegates to buildData, which wraps the same
 * File in FileDataWrapper.
 */
package app.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(File model, Options options) {
        return canHandleFile(model, options);
    }

    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        return buildData(model, width, height, options);
    }

    /**
     * width, height and options are ignored, and the returned resource holds the very File that
     * was passed in.
     */
    public Resource<File> buildData(File model, int width, int height, Options options) {
        return new FileDataWrapper(model);
    }

    /**
     * Returning true makes handles claim every File whatever the options are, and a subclass can
     * override this to narrow it.
     */
    public boolean canHandleFile(File model, Options options) {
        return true;
    }
}
