/*
 * Combines two separately animated dimensions into one animatable point. createAnimation builds an
 * animation for each axis and passes both to a split path animation. The value counts as static
 * only when both axes are static.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
  private final AnimatableDimension xAnimatable;
  private final AnimatableDimension yAnimatable;

  public AnimatableSplitDimensionPathValue(AnimatableDimension x, AnimatableDimension y) {
    this.xAnimatable = x;
    this.yAnimatable = y;
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new SplitDimensionPathAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    // Keyframes are kept per axis, so there is no single point keyframe list to return. Use
    // createAnimation instead.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public boolean isStatic() {
    return xAnimatable.isStatic() && yAnimatable.isStatic();
  }
}
