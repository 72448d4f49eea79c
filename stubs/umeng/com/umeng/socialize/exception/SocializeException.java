// Stand-in for the Umeng social SDK (no registry serves it): a failed sign-in to a platform.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
