/*
 * Process-wide holder for one ConfigProvider that can be set only once. getInstance returns null
 * until the first set, and later sets are ignored.
 */
package unnamed;

public class InstanceHolder {

    private static volatile ConfigProvider instance;

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static ConfigProvider getInstance() {
        return instance;
    }

    /**
     * 设置实例，一次生效
     *
     * @param pushHelper 要设置的实例
     */
    public static void setInstance(ConfigProvider pushHelper) {
        // Double-checked locking: the volatile field makes the unlocked read see a published
        // value. The second check inside the lock stops two racing callers from both setting it.
        if (instance == null) {
            synchronized(InstanceHolder.class) {
                if (instance == null) {
                    instance = pushHelper;
                }
            }
        }
    }
}
