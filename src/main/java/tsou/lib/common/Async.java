/*
 * Callback types for background requests: a listener receives the end status, the result and where
 * it was loaded from.
 */
package tsou.lib.common;

import tsou.lib.bean.AsyncResult;

public class Async {
    public enum LoadedFrom {
        NETWORK
    }

    public interface TaskStatusListener<T> {
        void onResult(AsyncResult.ResultType status, T t, LoadedFrom loadedFrom);
    }
}
