/*
 * Outcome of a CommonAsyncTask request. type tells how it ended, list holds parsed list results,
 * and getT returns a single numeric reply.
 */
package tsou.lib.bean;

import java.util.List;

/**
 * 异步任务的结果: 列表结果放在list, 单个结果放在t
 */
public class AsyncResult<T> {
    public enum ResultType {
        SUCCESS, EMPTY, FAILED, ERROR
    }

    public ResultType type;
    public List<T> list;
    private T t;

    public AsyncResult(ResultType type, List<T> list, T t) {
        this.type = type;
        this.list = list;
        this.t = t;
    }

    public T getT() {
        return t;
    }
}
