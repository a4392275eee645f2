package unnamed;

import com.garrilix.common.bean.GoldBean;

/** Hears a gold request: the grant, or why it failed. */
public interface GoldCallback {
    default void onGoldReceived(GoldBean data, String msg) {
    }

    default void onError(String msg) {
    }

    default void onSuccess(GoldBean data, String msg) {
    }
}
