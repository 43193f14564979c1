/*
 * Wraps another ObjectOutput and forwards each call to it unchanged, except writeUTF, which first
 * passes its string through StringUtils.normalize. The wrapper can stand in wherever an
 * ObjectOutput is expected. Closing or flushing it closes or flushes the wrapped output as well.
 */
package app.serialization;

import java.io.IOException;
import java.io.ObjectOutput;

import evsario.com.odp_utils.StringUtils;

public class DelegatingObjectOutput implements ObjectOutput {

    private final ObjectOutput delegate;

    /**
     * The delegate is held for the wrapper's whole lifetime; a null delegate fails with
     * NullPointerException on the first call.
     */
    public DelegatingObjectOutput(ObjectOutput delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void write(byte[] b) throws IOException {
        delegate.write(b);
    }

    @Override
    public void writeBoolean(boolean v) throws IOException {
        delegate.writeBoolean(v);
    }

    @Override
    public void writeByte(int v) throws IOException {
        delegate.writeByte(v);
    }

    @Override
    public void writeBytes(String s) throws IOException {
        delegate.writeBytes(s);
    }

    @Override
    public void writeChar(int v) throws IOException {
        delegate.writeChar(v);
    }

    @Override
    public void writeChars(String s) throws IOException {
        delegate.writeChars(s);
    }

    @Override
    public void writeDouble(double v) throws IOException {
        delegate.writeDouble(v);
    }

    @Override
    public void writeFloat(float v) throws IOException {
        delegate.writeFloat(v);
    }

    @Override
    public void writeInt(int v) throws IOException {
        delegate.writeInt(v);
    }

    @Override
    public void writeLong(long v) throws IOException {
        delegate.writeLong(v);
    }

    @Override
    public void writeObject(Object object) throws IOException {
        delegate.writeObject(object);
    }

    @Override
    public void writeShort(int v) throws IOException {
        delegate.writeShort(v);
    }

    /**
     * Only this path changes the data; strings sent through writeObject, writeChars or writeBytes
     * reach the delegate exactly as given.
     */
    @Override
    public void writeUTF(String s) throws IOException {
        delegate.writeUTF(StringUtils.normalize(s));
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        delegate.write(buffer, offset, count);
    }

    @Override
    public void write(int oneByte) throws IOException {
        delegate.write(oneByte);
    }

}
