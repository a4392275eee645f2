/*
 * Maps each shape attribute to its index in the ShapeFrameLayout styleable array of the shape
 * library's R class. Code written against ShapeAttrIndexes can then read ShapeFrameLayout
 * attributes from a TypedArray without naming that layout's constants. Every method returns one
 * constant and nothing is computed or stored. Supporting a new attribute takes a styleable entry
 * plus a matching getter here.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * The class has no fields, so one instance can serve any number of layouts.
 */
public final class ShapeFrameLayoutAttrs implements ShapeAttrIndexes {

    @Override
    public int getAngleIndex() {
        // The result is a position inside the styleable array, used with a TypedArray obtained
        // from that array, not a resource id or an attribute value.
        return R.styleable.ShapeFrameLayout_shape_angle;
    }

    @Override
    public int getBottomLeftRadiusIndex() {
        // The per-corner radius indexes come from four separate getters that are not listed in
        // corner order; top-right and top-left appear further down.
        return R.styleable.ShapeFrameLayout_shape_bottomLeftRadius;
    }

    @Override
    public int getBottomRightRadiusIndex() {
        return R.styleable.ShapeFrameLayout_shape_bottomRightRadius;
    }

    @Override
    public int getCenterColorIndex() {
        // The gradient entries (start, center and end color, center x and y, radius and type) are
        // separate indexes, each read on its own.
        return R.styleable.ShapeFrameLayout_shape_centerColor;
    }

    @Override
    public int getCenterXIndex() {
        return R.styleable.ShapeFrameLayout_shape_centerX;
    }

    @Override
    public int getCenterYIndex() {
        return R.styleable.ShapeFrameLayout_shape_centerY;
    }

    @Override
    public int getTopRightRadiusIndex() {
        return R.styleable.ShapeFrameLayout_shape_topRightRadius;
    }

    @Override
    public int getDashGapIndex() {
        return R.styleable.ShapeFrameLayout_shape_dashGap;
    }

    @Override
    public int getDashWidthIndex() {
        return R.styleable.ShapeFrameLayout_shape_dashWidth;
    }

    @Override
    public int getEndColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_endColor;
    }

    @Override
    public int getGradientRadiusIndex() {
        return R.styleable.ShapeFrameLayout_shape_gradientRadius;
    }

    @Override
    public int getGradientTypeIndex() {
        return R.styleable.ShapeFrameLayout_shape_gradientType;
    }

    @Override
    public int getHeightIndex() {
        return R.styleable.ShapeFrameLayout_shape_height;
    }

    @Override
    public int getInnerRadiusIndex() {
        return R.styleable.ShapeFrameLayout_shape_innerRadius;
    }

    @Override
    public int getInnerRadiusRatioIndex() {
        return R.styleable.ShapeFrameLayout_shape_innerRadiusRatio;
    }

    @Override
    public int getRadiusIndex() {
        // This single shared radius index is separate from the four per-corner indexes, so each
        // can be set independently in XML.
        return R.styleable.ShapeFrameLayout_shape_radius;
    }

    /**
     * The shadow color, offsets and size each map to their own index.
     */
    @Override
    public int getShadowColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_shadowColor;
    }

    @Override
    public int getShadowOffsetXIndex() {
        return R.styleable.ShapeFrameLayout_shape_shadowOffsetX;
    }

    @Override
    public int getShadowOffsetYIndex() {
        return R.styleable.ShapeFrameLayout_shape_shadowOffsetY;
    }

    @Override
    public int getShadowSizeIndex() {
        return R.styleable.ShapeFrameLayout_shape_shadowSize;
    }

    @Override
    public int getShapeIndex() {
        // This styleable entry has no shape_ part after the view name, unlike the other entries
        // returned here.
        return R.styleable.ShapeFrameLayout_shape;
    }

    @Override
    public int getSolidColorIndex() {
        // The solid color has disabled, focused, pressed and selected variants, each with its own
        // index; the stroke color getters below follow the same pattern.
        return R.styleable.ShapeFrameLayout_shape_solidColor;
    }

    @Override
    public int getSolidDisabledColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_solidDisabledColor;
    }

    @Override
    public int getSolidFocusedColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_solidFocusedColor;
    }

    @Override
    public int getSolidPressedColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_solidPressedColor;
    }

    @Override
    public int getSolidSelectedColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_solidSelectedColor;
    }

    @Override
    public int getStartColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_startColor;
    }

    @Override
    public int getStrokeColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_strokeColor;
    }

    @Override
    public int getStrokeDisabledColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_strokeDisabledColor;
    }

    @Override
    public int getStrokeFocusedColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_strokeFocusedColor;
    }

    @Override
    public int getStrokePressedColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_strokePressedColor;
    }

    @Override
    public int getStrokeSelectedColorIndex() {
        return R.styleable.ShapeFrameLayout_shape_strokeSelectedColor;
    }

    @Override
    public int getStrokeWidthIndex() {
        return R.styleable.ShapeFrameLayout_shape_strokeWidth;
    }

    /**
     * Thickness and its ratio, like inner radius and its ratio, come as a size index and a ratio
     * index.
     */
    @Override
    public int getThicknessIndex() {
        return R.styleable.ShapeFrameLayout_shape_thickness;
    }

    @Override
    public int getThicknessRatioIndex() {
        return R.styleable.ShapeFrameLayout_shape_thicknessRatio;
    }

    @Override
    public int getTopLeftRadiusIndex() {
        return R.styleable.ShapeFrameLayout_shape_topLeftRadius;
    }

    @Override
    public int getUseLevelIndex() {
        return R.styleable.ShapeFrameLayout_shape_useLevel;
    }

    @Override
    public int getWidthIndex() {
        // Width and height are separate indexes; the height getter appears earlier among the
        // others.
        return R.styleable.ShapeFrameLayout_shape_width;
    }
}
