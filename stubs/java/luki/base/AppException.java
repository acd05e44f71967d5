/* Stand-in for the outside library's exception type: what Protocol throws when a request fails. */
package luki.base;

public class AppException extends Exception {
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
