/*
 * Wraps a File as a Glide SimpleResource so a decoder can return the file itself as its result.
 */
package app.loader;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileDataWrapper extends SimpleResource<File> {
    public FileDataWrapper(File model) {
        super(model);
    }
}
