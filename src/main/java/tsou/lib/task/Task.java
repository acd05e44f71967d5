/*
 * Background work unit whose priority orders it in TaskManager's waiting queue.
 */
package tsou.lib.task;

/**
 * 后台任务, 优先级高的先执行
 */
public abstract class Task implements Runnable, Comparable<Task> {
    public static final int TASK_PRIORITY_HEIGHT = 10;
    public static final int TASK_PRIORITY_NORMAL = 5;

    private int mPriority;

    public Task(int priority) {
        mPriority = priority;
    }

    protected abstract void doTask();

    @Override
    public void run() {
        doTask();
    }

    @Override
    public int compareTo(Task another) {
        // The reversed comparison puts higher priorities first. A task at 10 against one at 5
        // gives 5 - 10 = -5, so it is taken sooner.
        return another.mPriority - mPriority;
    }
}
