/* Stand-in for the EZ Open SDK's BaseException: the checked exception its calls declare. */
package com.videogo.exception;

public class BaseException extends Exception {
}
