/*
 * Glide resource wrapping a non-null byte array and reporting its length as the size; get returns
 * the stored array instance itself.
 */
package app.res.bytes;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        this.data = Preconditions.checkNotNull(bytes);
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * Holds nothing to release, so the array is simply left for garbage collection.
     */
    @Override
    public void recycle() {

    }
}
