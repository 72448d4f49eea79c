/*
 * Callback through which background tasks report a result string, failure or progress.
 */
package com.beldanor.joke_p.interfaces;

public interface HDialog {
	public void show(String is_success);
	public void hit(Boolean is_success);
	public void error();
	public void setPercent(int percent);
}
