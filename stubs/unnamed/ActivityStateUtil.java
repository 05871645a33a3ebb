// Stand-in for the ad SDK's task runner: it runs the task at once on the caller's thread.
package unnamed;

public final class ActivityStateUtil {

    private ActivityStateUtil() {
    }

    public static void execute(Runnable task) {
        task.run();
    }

    public static void runOnMainThread(Runnable task) {
        task.run();
    }

    public static boolean isFinishing(android.app.Activity activity) {
        return activity.isFinishing();
    }
}
