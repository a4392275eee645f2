/*
 * Operations a refresh layout offers its components: read the content, switch the refresh state,
 * set or animate the header offset, and restyle a component. Most methods return the kernel for
 * chaining.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayoutKernel {
    @NonNull
    RefreshContent getRefreshContent();
    RefreshLayoutKernel setState(@NonNull RefreshState state);
    RefreshLayoutKernel finishLayout();

    RefreshLayoutKernel setHeaderOffset(int offset, boolean isSmooth);
    ValueAnimator animateOffset(final int end);

    RefreshLayoutKernel setComponentStyle(@NonNull RefreshComponent component, int type);
}
