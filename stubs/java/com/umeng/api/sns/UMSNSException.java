/* Stand-in for the share SDK's exception type; no service behind it. */
package com.umeng.api.sns;

public class UMSNSException extends Exception {
}
