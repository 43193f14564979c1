/*
 * An animatable property over an ImageView's image matrix. It writes the given matrix to the view
 * and reads the current one into a reused matrix.
 */
package app.anim;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix>
{
    final private Matrix tempMatrix = new Matrix();

    public ImageMatrixProperty()
    {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public void set(ImageView object, Matrix value)
    {
        setMatrix(object, value);
    }

    @Override
    public Matrix get(ImageView object)
    {
        return getMatrix(object);
    }

    public void setMatrix(ImageView iv, Matrix value)
    {
        iv.setImageMatrix(value);
    }

    public Matrix getMatrix(ImageView iv)
    {
        // The same tempMatrix object is returned on every call. A caller that keeps the value
        // across another get, or shares one instance between views, must copy it first.
        tempMatrix.set(iv.getImageMatrix());
        return tempMatrix;
    }
}
