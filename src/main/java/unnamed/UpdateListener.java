package unnamed;

/**
 * What a two-button dialog reports. The update dialog calls onUpdate and onCancel, CommonDialog
 * onConfirm and onCancel; each listener overrides the ones its dialog calls.
 */
public interface UpdateListener {
    default void onUpdate() {
    }

    default void onConfirm() {
    }

    default void onCancel() {
    }
}
