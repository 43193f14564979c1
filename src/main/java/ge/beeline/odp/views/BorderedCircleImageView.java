/*
 * Shows an image inside a circle framed by a colored ring. The constructor reads the border size,
 * border color and image from XML attributes. It paints a circular background in the border color,
 * pads itself by the border width and adds a full-size CircleImageView child holding the image.
 * The padding leaves the background visible around the child, and that visible edge forms the
 * ring.
 */
package ge.beeline.odp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import ge.beeline.odp.R;

import java.util.LinkedHashMap;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BorderedCircleImageView extends FrameLayout {
    private Drawable imageDrawable;
    private int borderWidth;
    private int borderColor;
    private CircleImageView circleImageView;

    // Default-argument constructor: bit 2 of the mask drops the attribute set, bit 4 the style attribute
    public BorderedCircleImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Mutating before setting the color gives this view its own drawable state, so recoloring does
     * not change other users of the same resource; the cast requires circle_background to be a
     * shape drawable.
     */
    private final Drawable getBackgroundDrawable() {
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.circle_background);
        Drawable mutated = drawable.mutate();
        ((GradientDrawable) mutated).setColor(this.borderColor);
        return mutated;
    }

    /**
     * The child fills the parent, so after padding it takes exactly the area inside the ring.
     */
    private final CircleImageView getCircleImageView() {
        CircleImageView imageView = new CircleImageView(this.getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    public BorderedCircleImageView(Context context, AttributeSet attributeSet) {
        // Mask 4 replaces the style attribute with 0 and keeps the given attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    public BorderedCircleImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        new LinkedHashMap();
        // Gray is the fallback when the borderColor attribute is absent.
        this.borderColor = Color.GRAY;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clipping to the background outline keeps the view's content inside the circle on API
            // 21 and above.
            this.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            this.setClipToOutline(true);
        }
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.BorderedCircleImageView, 0, 0);
        this.borderWidth = array.getDimensionPixelSize(R.styleable.BorderedCircleImageView_borderSize, 0);
        this.borderColor = array.getColor(R.styleable.BorderedCircleImageView_borderColor, this.borderColor);
        this.imageDrawable = array.getDrawable(R.styleable.BorderedCircleImageView_image);
        array.recycle();
        this.setBackground(this.getBackgroundDrawable());
        // Equal padding on all sides makes the ring width borderWidth; with borderSize 4px, the
        // image is inset 4px on each side.
        this.setPadding(this.borderWidth, this.borderWidth, this.borderWidth, this.borderWidth);
        this.circleImageView = this.getCircleImageView();
        Drawable drawable = this.imageDrawable;
        // Without an image attribute the child is still added, but it shows nothing until a
        // drawable is set.
        if (drawable != null) {
            this.circleImageView.setImageDrawable(drawable);
        }
        this.addView(this.circleImageView);
    }
}
