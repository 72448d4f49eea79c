// Stand-in for the Umeng SDK's log switch (no registry serves it).
package com.umeng.socom;

public class Log {
	public static boolean LOG = false;
}
